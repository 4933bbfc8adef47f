/*
 * Shows a two-button confirmation inside a parent fragment. Each button dismisses the dialog and
 * then calls the matching method of CancelConfirmationDialogParent, so the parent fragment must
 * implement that interface.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import com.obderen.android.utils.extensions.viewBinding
import app.ui.util.UiHelpersKt.applyFullScreenDialogLayout
import app.ui.widget.onDebouncedClickListener as setOnSafeClickListener
import com.obderen.android.gl.R
import dialog.BaseDialogFragment

internal class CancelConfirmationDialog : BaseDialogFragment(R.layout.dialog_alert_public) {

    private val binding by viewBinding(ConfirmationBinder)
    /**
     * The cast runs on first use, so a parent that does not implement the interface only fails
     * when a button is tapped.
     */
    val parentListener by lazy { parentFragment as CancelConfirmationDialogParent }

    interface CancelConfirmationDialogParent {
        fun onConfirm()
        fun onCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout(this)
        binding.rightBtn.setOnSafeClickListener(1500L) {
            dismiss()
            parentListener.onConfirm()
        }
        binding.leftBtn.setOnSafeClickListener(1500L) {
            dismiss()
            parentListener.onCancel()
        }
    }
}
