/*
 * Shows a full-screen dialog with two text actions and reports one of them to the hosting
 * activity. EddBinder turns the inflated layout into a PairTextBinding, and onViewCreated wires
 * its two texts. One text only closes the dialog. The other hands its displayed text to the host
 * through EddListener and then closes the dialog.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.PairTextBinding
import com.obderen.android.utils.extensions.viewBinding as bindView
import kotlin.lazy as lazyValue
import app.ui.util.UiHelpersKt.applyFullScreenDialogLayout
import androidx.viewbinding.ViewBindings.findChildViewById as findViewInChildren
import com.obderen.android.gl.R
import dialog.BaseDialogFragment

class EddDialog : BaseDialogFragment(R.layout.dialog_edd) {

    interface EddListener {
        fun onEDDUpdateInfo(info:String)
    }

    private val binding: PairTextBinding by bindView(EddBinder)

    /**
     * Resolved lazily on first use, so a host activity that does not implement EddListener fails
     * with ClassCastException only when firstText is clicked.
     */
    val parent by lazyValue { activity as EddListener }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyFullScreenDialogLayout(this)

        binding.secondText.setOnClickListener {
            dismiss()
        }

        binding.firstText.setOnClickListener {
            // The listener receives the text shown on firstText, read at click time, before the
            // dialog is dismissed.
            parent.onEDDUpdateInfo(binding.firstText.text.toString())
            dismiss()
        }
    }

    // Binds the dialog's views, failing with the id of the first missing one.
    private object EddBinder : (View) -> PairTextBinding {
        override fun invoke(view: View): PairTextBinding {
            // id is set before each lookup, so the exception below names the view that was not
            // found.
            var id = R.id.do_later
            val doLater: TextView? = findViewInChildren(view, R.id.do_later)
            if (doLater != null) {
                id = R.id.update_info
                val updateInfo: TextView? = findViewInChildren(view, R.id.update_info)
                if (updateInfo != null) {
                    // Only checks that the root is a LinearLayout and throws ClassCastException
                    // otherwise; the root is not stored in the binding.
                    view as LinearLayout
                    return PairTextBinding(
                        doLater,
                        updateInfo
                    )
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
