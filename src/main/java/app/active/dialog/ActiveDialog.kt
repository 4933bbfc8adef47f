package app.active.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import com.obderen.android.gl.R

/**
 * Tells the user a trade is still active. [viewModel] is the screen's trade view model, which the
 * dialog lives with; a failure to show goes to [onError].
 */
class ActiveDialog(
    private val context: Context,
    private val viewModel: ViewModel,
    private val onError: (Throwable) -> Unit,
) {
    fun showDialog() {
        try {
            AlertDialog.Builder(context)
                .setMessage(R.string.start_active_trade)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        } catch (throwable: Throwable) {
            onError(throwable)
        }
    }
}
