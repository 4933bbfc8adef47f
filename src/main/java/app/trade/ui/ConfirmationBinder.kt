/*
 * Binds the dialog_alert_public layout for CancelConfirmationDialog. Before calling
 * DialogAlertPublicBinding.bind, it looks up each required child id in turn and throws a
 * NullPointerException naming the resource of the first one that is absent, so a layout missing a
 * button, container or text fails with a readable message rather than later in the dialog.
 */
package app.trade.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings.findChildViewById as findViewInChildren
import com.obderen.android.databinding.DialogAlertPublicBinding
import com.obderen.android.gl.R

object ConfirmationBinder : (Any?) -> DialogAlertPublicBinding {
	override fun invoke(p1: Any?): DialogAlertPublicBinding {
		// A null argument throws at the !! before any lookup.
		val root = p1!! as View
		val view =
			(findViewInChildren(root, R.id.leftBtn) as AppCompatButton?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.leftBtn))
		val view2 =
			(findViewInChildren(root, R.id.rightBtn) as AppCompatButton?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.rightBtn))
		val view3 =
			(findViewInChildren(root, R.id.rl_dialog) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.rl_dialog))
		val view4 =
			(findViewInChildren(root, R.id.txt_sub) as AppCompatTextView?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.txt_sub))
		val view5 =
			(findViewInChildren(root, R.id.txt_title) as AppCompatTextView?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.txt_title))
		// The root must be a RelativeLayout, or this cast throws ClassCastException before bind
		// runs.
		p1 as RelativeLayout
		return DialogAlertPublicBinding.bind(p1)
	}
}
