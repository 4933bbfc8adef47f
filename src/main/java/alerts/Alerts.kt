package alerts

import androidx.fragment.app.Fragment
import com.obderen.android.gl.R
import dialog.DialogHelper

// One-button message dialogs of the wallet screens, shown with DialogHelper's detail dialog.

fun Fragment.showMessageDialog(title: String, message: String) =
    DialogHelper.showDetailDialog(requireContext(), title, message, getString(R.string.ok_big))

fun showDepositProcessing(fragment: Fragment, title: String, message: String, actionText: String) =
    DialogHelper.showDetailDialog(fragment.requireContext(), title, message, actionText)
