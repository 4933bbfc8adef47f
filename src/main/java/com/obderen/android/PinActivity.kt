package com.obderen.android

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dispatch4.PinScreenMode
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.ActivityPinBinding
import com.obderen.android.gl.R
import ui.pinpad.PinLockListener

/**
 * The pass-code screen MainActivity opens for a result. SET_PIN asks for a new six-digit PIN
 * twice and stores it when both entries match; ENTER_PIN checks the entry against the stored PIN.
 * RESULT_OK means the PIN was set or matched; back cancels.
 */
class PinActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPinBinding
    private var mode: PinScreenMode = PinScreenMode.ENTER_PIN
    private var firstEntry: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mode = intent.getSerializableExtra("PIN_MODE_KEY") as? PinScreenMode ?: PinScreenMode.ENTER_PIN
        binding.pinLockView.pinLength = PIN_LENGTH
        binding.pinLockView.setShowDeleteButton(true)
        binding.pinLockView.setIndicatorDots(binding.indicatorDots)
        binding.backIcon.setOnClickListener { handleClick(this, it) }
        binding.pinLockView.setPinLockListener(object : PinLockListener {
            override fun onComplete(pin: String) = onPinEntered(pin)
            override fun onEmpty() {}
            override fun onPinChange() {}
            override fun onSideAction() {}
        })
        binding.titleText.setText(R.string.please_enter_your_pin)
    }

    private fun onPinEntered(pin: String) {
        when (mode) {
            PinScreenMode.SET_PIN -> {
                val first = firstEntry
                if (first == null) {
                    firstEntry = pin
                    binding.pinLockView.resetPin()
                    binding.titleText.setText(R.string.please_enter_your_pin_again)
                } else if (first == pin) {
                    SharedPrefs.setPassCode(pin)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    firstEntry = null
                    showError(R.string.confirmation_pin_is_wrong)
                }
            }
            PinScreenMode.ENTER_PIN -> {
                if (pin == SharedPrefs.getPassCode()) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showError(R.string.pin_code_wrong)
                }
            }
        }
    }

    /** Shows the error, then clears the pad and asks again after a moment. */
    private fun showError(messageId: Int) {
        binding.titleText.setText(messageId)
        Handler(Looper.getMainLooper()).postDelayed({ handleDelayedAction(this) }, ERROR_DELAY_MS)
    }

    companion object {
        private const val PIN_LENGTH = 6
        private const val ERROR_DELAY_MS = 1000L

        /** Back on this screen: leaves without a PIN. */
        @JvmStatic
        fun handleClick(activity: PinActivity, view: View?) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }

        @JvmStatic
        fun onPinViewClick(activity: PinActivity, view: View?) = handleClick(activity, view)

        @JvmStatic
        fun handleViewClick(activity: PinActivity, view: View?) = handleClick(activity, view)

        /** After a wrong entry: clears the pad and asks for the PIN again. */
        @JvmStatic
        fun handleDelayedAction(activity: PinActivity) {
            if (activity.isFinishing) return
            activity.binding.pinLockView.resetPin()
            activity.binding.titleText.setText(R.string.please_enter_your_pin)
        }

        @JvmStatic
        fun runDelayed(activity: PinActivity) = handleDelayedAction(activity)
    }
}
