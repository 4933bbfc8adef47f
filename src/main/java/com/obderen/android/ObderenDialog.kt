package com.obderen.android

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obderen.android.databinding.DialogObderenAlertBinding
import com.obderen.android.databinding.DialogObderenLoadingBinding
import com.obderen.android.gl.R

/**
 * The main screen's dialogs: a builder inflates the dialog's views at once, so a caller can set
 * them up before show puts them in a dialog fragment.
 */
object ObderenDialog {

    /** Shows views made before; a dialog recreated without them closes. */
    class Host : DialogFragment() {
        var content: View? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            if (content == null) dismissAllowingStateLoss()
            (content?.parent as? ViewGroup)?.removeView(content)
            return content
        }
    }

    open class Builder(private val root: View, private val isCancel: Boolean) {
        private var host: Host? = null

        fun show(fragmentManager: FragmentManager, tag: String) {
            host = Host().also {
                it.content = root
                it.isCancelable = isCancel
                it.show(fragmentManager, tag)
            }
        }

        fun dismiss() {
            host?.dismissAllowingStateLoss()
            host = null
        }
    }

    /** A message with a logo, a title and one button. */
    class AlertDialogBuilder private constructor(val view: DialogObderenAlertBinding, isCancel: Boolean) :
        Builder(view.root, isCancel) {
        constructor(activity: Activity, isCancel: Boolean = true) :
            this(DialogObderenAlertBinding.inflate(activity.layoutInflater), isCancel)
    }

    /** A progress with a message; not cancelable unless asked. */
    class AlertDialogLoadingBuilder private constructor(val view: DialogObderenLoadingBinding, isCancel: Boolean) :
        Builder(view.root, isCancel) {
        constructor(activity: Activity, isCancel: Boolean = false) :
            this(DialogObderenLoadingBinding.inflate(activity.layoutInflater), isCancel)
    }
}

/**
 * Fills an alert with a success message: title, the name it is about, the message and the
 * button's text; the button closes it.
 */
class AddAddressSuccessDialog(
    activity: Activity,
    dialog: ObderenDialog.AlertDialogBuilder,
    title: String,
    name: String?,
    message: String,
    buttonText: String,
) {
    init {
        dialog.view.tvTitle.text = title
        dialog.view.tvSuccess.text = activity.getString(android.R.string.ok)
        dialog.view.tvName.text = name ?: ""
        dialog.view.tvMessage.text = message
        dialog.view.btnAction.text = buttonText
        dialog.view.btnAction.setOnClickListener { dialog.dismiss() }
    }
}

/**
 * Fills a loading dialog with the message for the next screen's wait: the card's page, which
 * opens (for a KYC-verified user; else the KYC prompt) once the dialog shows, closing it.
 */
class NextDialog(activity: Activity, dialog: ObderenDialog.AlertDialogLoadingBuilder) {
    init {
        dialog.view.tvMessage.text = activity.getString(R.string.start_loading)
        dialog.view.root.post { dialog.dismiss(); (activity as? MainActivity)?.goToCard() }
    }
}
