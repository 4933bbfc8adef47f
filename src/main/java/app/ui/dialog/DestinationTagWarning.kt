package app.ui.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.obderen.android.gl.R

/** Warns that the network needs the destination tag (memo) with the address. */
fun showDestinationTagWarning(fragment: Fragment) {
    AlertDialog.Builder(fragment.requireContext())
        .setTitle(R.string.destination_tag)
        .setMessage(R.string.wallet2_destination_tag_warning)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
