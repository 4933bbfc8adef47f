package app.ui.widget

import android.view.View

// Visibility shorthands the address book and wallet screens call (were missing).
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
