package app.ui.widget

import android.view.View

/** Click listener that takes a plain action. */
fun View.setOnClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Click listener that runs its action on the first click only. */
fun View.setClickOnce(action: () -> Unit) {
    setOnClickListener {
        setOnClickListener(null)
        action()
    }
}
