package dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.trade.ui.RetryErrorDialog

/**
 * Shows a RetryErrorDialog over a screen that implements RetryErrorDialog.Parent; its buttons call
 * back the parent's onPrimaryAction / onSecondaryAction.
 */
object ErrorDialogs {
    fun showErrorDialog(parent: Fragment, title: String, message: String?) {
        // The dialog's delegates read its arguments by property name.
        RetryErrorDialog().apply {
            arguments = bundleOf("title" to title, "message" to (message ?: ""))
        }.show(parent.childFragmentManager, RetryErrorDialog::class.java.simpleName)
    }
}
