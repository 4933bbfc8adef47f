package app.utils

import android.widget.Toast
import androidx.fragment.app.Fragment

/** A toast from a fragment; [duration] is Toast.LENGTH_SHORT or LENGTH_LONG. Nothing when detached. */
fun Fragment.showToast(message: String?, duration: Int) {
    val context = context ?: return
    Toast.makeText(context, message ?: "", duration).show()
}
