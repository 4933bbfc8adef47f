/*
 * Binds the dialog_cancel_deposit layout used by CancelDepositDialog. It checks each required
 * child view in turn, throwing a NullPointerException that names the first missing resource. Only
 * then does it return DialogCancelDepositBinding.bind on the root. The found views serve only this
 * check, and the returned binding comes from bind.
 */
package app.trade.ui

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.findViewInChildren
import com.obderen.android.databinding.DialogCancelDepositBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.LoadingButton
import com.obderen.android.ui.custom.WarningMessage

object DepositBinder : (Any?) -> DialogCancelDepositBinding {
	override fun invoke(p1: Any?): DialogCancelDepositBinding {
		// A null argument fails at the !! and a non-View fails at the cast, before any lookup.
		val root = p1!! as View
		// With the as X? cast an absent view becomes null and reaches the elvis throw, but a
		// present view of another class still throws ClassCastException.
		val view =
			(findViewInChildren(root, R.id.amount) as AppCompatTextView?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.amount))
		val view2 =
			(findViewInChildren(root, R.id.amount_label) as AppCompatTextView?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.amount_label))
		// The dialog drives this LoadingButton as its status countdown button.
		val view3 =
			(findViewInChildren(root, R.id.check_status) as LoadingButton?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.check_status))
		// This checkbox gates the dialog's confirm button.
		val view4 =
			(findViewInChildren(root, R.id.checkbox_cancel) as CheckBox?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.checkbox_cancel))
		val view5 =
			(findViewInChildren(root, R.id.container_ticket) as ConstraintLayout?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.container_ticket))
		// The dividers are only checked for presence. Their view type is never checked (as View:
		// untyped, Kotlin took Nothing and the cast of a found divider threw).
		val view6 = findViewInChildren<View>(root, R.id.divider_1)
				?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
					R.id.divider_1))
		// Passing View as the type lets a divider of any view class pass this check.
		val view7 = findViewInChildren<View>(root, R.id.divider_2)
				?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
					R.id.divider_2))
		val view8 = findViewInChildren<View>(root, R.id.divider_3)
				?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
					R.id.divider_3))
		// Here left_btn and right_btn are plain Buttons, while the confirmation layout uses
		// AppCompatButton under other ids.
		val view9 =
			(findViewInChildren(root, R.id.left_btn) as Button?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.left_btn))
		val view10 =
			(findViewInChildren(root, R.id.reference_no) as AppCompatTextView?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.reference_no))
		val view11 =
			(findViewInChildren(root, R.id.reference_no_label) as AppCompatTextView?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.reference_no_label))
		val view12 =
			(findViewInChildren(root, R.id.right_btn) as Button?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.right_btn))
		val view13 =
			(findViewInChildren(root, R.id.rl_dialog) as ConstraintLayout?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.rl_dialog))
		// This is the WarningMessage the dialog shows for pending or new tickets.
		val view14 =
			(findViewInChildren(root, R.id.status_message) as WarningMessage?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.status_message))
		val view15 =
			(findViewInChildren(root, R.id.txt_sub) as AppCompatTextView?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.txt_sub))
		val view16 =
			(findViewInChildren(root, R.id.txtTitle) as AppCompatTextView?) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
				R.id.txtTitle))
		// The root has to be a RelativeLayout, or this cast throws ClassCastException before bind
		// runs.
		p1 as RelativeLayout
		return DialogCancelDepositBinding.bind(root)
	}
}
