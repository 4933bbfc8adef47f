package app.dispatch5

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.obderen.android.gl.R

// The tabs of the spot chart screen that have no content yet tell the user so.
fun Fragment.toastComingSoon() {
    Toast.makeText(requireContext(), R.string.coming_soon, Toast.LENGTH_SHORT).show()
}
