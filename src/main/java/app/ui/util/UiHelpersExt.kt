@file:JvmName("UiHelpersExt")

package app.ui.util

import android.view.View
import androidx.fragment.app.DialogFragment

// The Kotlin face of the helpers in UiHelpersKt (the Java class the callers' bytecode names):
// Kotlin screens call them as top-level and extension functions of this package.

fun DialogFragment.applyFullScreenDialogLayout() = UiHelpersKt.applyFullScreenDialogLayout(this)

fun DialogFragment.applyDialogWindow(width: Int, height: Int) = UiHelpersKt.applyDialogWindow(this, width, height)

fun <T : View> findViewInChildren(view: View, id: Int): T? = UiHelpersKt.findViewInChildren<T>(view, id)

fun <T : View> View.findViewInChildren(id: Int): T? = UiHelpersKt.findViewInChildren<T>(this, id)
