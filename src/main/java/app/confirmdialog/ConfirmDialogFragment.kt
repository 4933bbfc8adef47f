/*
 * Shows a full-screen, non-cancelable confirmation dialog whose title, message and button labels
 * come from public fields, which onViewCreated copies into the inflated layout, so they must be
 * set before the view is created. A button press reports "confirm" or "cancel" through onResult.
 */
package app.confirmdialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.obderen.android.gl.R
import com.fenrilia.t2pekyccore.utils.widget.T2PKycSdkMyButton
import com.fenrilia.t2pekyccore.utils.widget.T2PKycSdkMyTextView

class ConfirmDialogFragment : DialogFragment() {

    companion object {
        val TAG = ConfirmDialogFragment::class.java.simpleName
    }

    var title = ""
    var message = ""
    var confirmText = "OK"
    var cancelText = "Cancel"
    /**
     * Receives "confirm" or "cancel"; when null, clicks still run their other actions.
     */
    var onResult: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Feature requests must come before content is set, which is why this runs here in
            // onCreateDialog.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and outside touches are ignored, so only the buttons act on the dialog.
        isCancelable = false
        return inflater.inflate(R.layout.v3_sdk_dialog_confirm_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog ?: return
        // The window exists only once the dialog starts, so its size is set here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<T2PKycSdkMyTextView>(R.id.tvTitle)!!.apply {
            // Newlines become HTML breaks, so "A\nB" renders on two lines; text that is blank
            // after parsing hides the view.
            text = HtmlCompat.fromHtml(title.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
            visibility = if (text.trim().isEmpty()) View.GONE else View.VISIBLE
        }
        requireView().findViewById<T2PKycSdkMyTextView>(R.id.tvMessage)!!.apply {
            text = HtmlCompat.fromHtml(message.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
            visibility = if (text.trim().isEmpty()) View.GONE else View.VISIBLE
        }
        requireView().findViewById<T2PKycSdkMyButton>(R.id.btConfirm)!!.apply {
            text = confirmText
            setOnClickListener { onResult?.invoke("confirm"); dismiss() }
        }
        requireView().findViewById<T2PKycSdkMyButton>(R.id.btCancel)!!.apply {
            text = cancelText
            // An empty cancel label hides the button, leaving only confirm.
            visibility = if (text.trim().isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { onResult?.invoke("cancel") }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
