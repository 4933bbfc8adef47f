/*
 * Shows a non-cancelable dialog with a title, a message and two buttons. Each button dismisses the
 * dialog and then calls back into the parent fragment, which must implement Parent. The title and
 * message are kept in the fragment's arguments bundle through delegates, so they must be set
 * before the view is created.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.util.UiHelpersKt.applyFullScreenDialogLayout
import app.ui.widget.onDebouncedClickListener as setThrottledClickListener
import app.util.putBundleValue
import com.obderen.android.databinding.DialogRetryMessageBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import kotlin.reflect.KProperty

class RetryErrorDialog :
    BaseDialogFragment(R.layout.dialog_retry_message) {

    interface Parent {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    /**
     * The first assignment creates the arguments bundle if there is none; reading before any
     * assignment throws.
     */
    private var title by TitleDelegate(this)
    private var message by MessageDelegate(this)

    private val binding by viewBinding(DialogRetryMessageBinding::bind)
    /**
     * The cast runs on the first button click; a missing parent, or one that is not a Parent,
     * throws at that point.
     */
    private val host by lazy { parentFragment as Parent }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout(this)

        with(binding) {
            title.text = this@RetryErrorDialog.title
            message.text = this@RetryErrorDialog.message

            // With this false, back press and outside taps leave the dialog open.
            isCancelable = false
            val waitTime = 1500L
            leftBtn.setThrottledClickListener(waitTime) {
                // Dismiss is called before the callback in both buttons.
                dismiss()
                host.onPrimaryAction()
            }

            rightBtn.setThrottledClickListener(waitTime) {
                dismiss()
                host.onSecondaryAction()
            }
        }
    }

    private class TitleDelegate(private val fragment: Fragment) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): String {
            // The key is the property name, such as "title"; a missing key gives null and the cast
            // throws.
            return fragment.arguments?.get(property.name) as String
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            val bundle = fragment.arguments ?: Bundle().also(fragment::setArguments)
            bundle.putBundleValue(property.name, value)
        }
    }

    private class MessageDelegate(private val fragment: Fragment) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): String {
            return fragment.arguments?.get(property.name) as String
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            val bundle = fragment.arguments ?: Bundle().also(fragment::setArguments)
            bundle.putBundleValue(property.name, value)
        }
    }
}
