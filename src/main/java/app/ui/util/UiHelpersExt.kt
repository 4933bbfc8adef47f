@file:JvmName("UiHelpersExt")

package app.ui.util

import android.content.Context
import android.view.View
import app.account.model.DepositTicket2
import androidx.fragment.app.DialogFragment
import com.obderen.android.gl.R

// The Kotlin face of the helpers in UiHelpersKt (the Java class the callers' bytecode names):
// Kotlin screens call them as top-level and extension functions of this package.

fun DialogFragment.applyFullScreenDialogLayout() = UiHelpersKt.applyFullScreenDialogLayout(this)

fun DialogFragment.applyDialogWindow(animationStyle: Int = R.style.dialog_fragment_animation) =
    UiHelpersKt.applyDialogWindow(this, animationStyle, 0)

fun <T : View> findViewInChildren(view: View, id: Int): T? = UiHelpersKt.findViewInChildren<T>(view, id)

@JvmName("findViewInChildrenOf")
fun <T : View> View.findViewInChildren(id: Int): T? = UiHelpersKt.findViewInChildren<T>(this, id)

fun createDepositReceipt(ticket: DepositTicket2, context: Context) = UiHelpersKt.createDepositReceipt(ticket, context)
