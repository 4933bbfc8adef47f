package fragmentutil

import androidx.fragment.app.Fragment
import com.obderen.android.MainActivity
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.showSuccess
import com.obderen.android.ui.deposit.DepositQrFragment
import dialog.ErrorDialogs

/**
 * The deposit QR screen's messages (were missing; written from DepositStateObserver's calls). With no
 * arguments the card says the deposit has not arrived yet (a pending or new ticket).
 */
fun Fragment.showGenericDialogCardSuccess(
    title: String = getString(R.string.deposit_hasn_t_arrived),
    message: String = getString(R.string.txt_pending_transfer)
) {
    (requireActivity() as MainActivity).showSuccess(title, message)
}

/**
 * No deposit could be loaded or restored: the retry dialog asks the screen (RetryErrorDialog.Parent)
 * to load it again or to clear it and start over.
 */
fun DepositQrFragment.createDeposit() {
    ErrorDialogs.showErrorDialog(this, getString(R.string.deposit_failed), getString(R.string.server_error))
}
