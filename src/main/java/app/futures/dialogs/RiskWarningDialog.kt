/*
 * Shows a full-screen futures risk warning whose body is rendered from HTML with tappable links.
 * MainActivity is told the warning is showing when the view is created and not showing when the
 * dialog is dismissed. The Understood button is enabled only while the acknowledgement checkbox is
 * checked, and both buttons just dismiss.
 */
package app.futures.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import com.obderen.android.utils.extensions.viewBinding
import app.ui.util.applyFullScreenDialogLayout
import app.ui.widget.setTextViewColor
import com.obderen.android.MainActivity
import com.obderen.android.databinding.DialogRiskWarningFuturesBinding
import com.obderen.android.gl.R
import dialog.BaseDialogFragment

class RiskWarningDialog : BaseDialogFragment(R.layout.dialog_risk_warning_futures) {

    private val binding by viewBinding(DialogRiskWarningFuturesBinding::bind)
    /**
     * The cast runs on first use, so the dialog must be hosted by MainActivity or onViewCreated
     * throws ClassCastException.
     */
    val mainActivity by lazy { activity as MainActivity }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared on every dismissal path, whether from the Later link or the Understood button.
        mainActivity.setRiskWarningShowing(false)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.setRiskWarningShowing(true)
        applyFullScreenDialogLayout()
        // Sets the enabled state and text colour together, so an unchecked box leaves the button
        // disabled and dimmed with white_30.
        binding.cbWarning.onCheckedChanged = {
            binding.btnUnderstood.isEnabled = it
            if (it) binding.btnUnderstood.setTextViewColor(R.color.btz_color_background_primary)
            else binding.btnUnderstood.setTextViewColor(R.color.white_30)
        }

        binding.txtBody.text = HtmlCompat.fromHtml(getString(R.string.risk_warning_body_en), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod, links in the HTML body would display but ignore taps.
        binding.txtBody.movementMethod = LinkMovementMethod.getInstance()
        binding.cbWarning.setText(HtmlCompat.fromHtml(getString(R.string.risk_warning_checkbox), HtmlCompat.FROM_HTML_MODE_LEGACY))
        binding.btnUnderstood.setOnClickListener { dismiss() }
        binding.txtLater.setOnClickListener { dismiss() }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
