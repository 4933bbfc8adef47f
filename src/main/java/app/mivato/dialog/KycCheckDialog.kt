/*
 * Shows a full-screen dialog asking the user to verify before continuing, with an underlined text
 * link and, when a saved season has a threshold date, a description naming that date. The verify
 * button and the underlined text each dismiss the dialog first and then call onConfirm or
 * onDismiss on the optional listener, so each tap gives at most one callback after the dialog
 * closes.
 */
package app.mivato.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.databinding.DialogSimulatorKycCheckBinding
import com.obderen.android.gl.R
import dialog.BaseDialogFragment
import com.obderen.android.utils.extensions.viewBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import app.ui.util.applyFullScreenDialogLayout
import app.client.FormatUtilsKt.currentLocale

class KycCheckDialog(
    val listener: Listener?
) : BaseDialogFragment(R.layout.dialog_simulator_kyc_check) {
    val binding by viewBinding(DialogSimulatorKycCheckBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()

        val mockTxt = getString(R.string.txt_proceed_trade_simulator)
        val spannableString = SpannableString(mockTxt)
        // The span runs from 0 to the full length, so the whole string is underlined.
        spannableString.setSpan(UnderlineSpan(), 0, mockTxt.length, 0)

        binding.txtProceedTorveLio.text = spannableString

        binding.btnVerify.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        binding.txtProceedTorveLio.setOnClickListener {
            dismiss()
            listener?.onDismiss()
        }

        // Convert the stored UTC threshold date to a short display date
        val data = SharedPrefUtil.getSavedActiveSeasonData()
        // With no saved season or no threshold date in this pattern, txtDesc keeps its layout text.
        data?.thresholdDate?.let { thresholdDateTime ->
            val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", currentLocale())
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = runCatching { simpleDateFormat.parse(thresholdDateTime) }.getOrNull() ?: return@let
            // The output zone is not set, so the device default zone is used and a UTC time near
            // midnight can show an adjacent calendar day.
            val sdf: DateFormat = SimpleDateFormat("dd/MM/yy", currentLocale())
            val dateText: String = sdf.format(date as Date)

            // The short date fills the placeholder in the description string.
            binding.txtDesc.text = getString(R.string.txt_kyc_required_desc, dateText)
        }
    }

    /**
     * Both methods are called only after dismiss(), so implementations run with the dialog already
     * closing.
     */
    interface Listener {
        fun onConfirm()
        fun onDismiss()
    }
}
