package app.active.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import com.obderen.android.SessionManager
import com.obderen.android.gl.R

/**
 * Asks the user to accept the trading conditions: futures' first, options' once futures' are
 * accepted. Accepting keeps the acknowledgement in the session; a failure goes to [onError].
 * [viewModel] is the screen's trade view model, which the dialog lives with.
 */
class AcknowledgeConditionsDialog(
    private val context: Context,
    private val viewModel: ViewModel,
    private val onError: (Throwable) -> Unit,
) {
    fun showDialog() {
        val futuresDone = SessionManager.hasAcknowledgeConditionsFutures || SessionManager.isHasAcknowledgeConditionsFutures
        AlertDialog.Builder(context)
            .setTitle(R.string.start_conditions_title)
            .setMessage(if (futuresDone) R.string.start_option_conditions else R.string.start_futures_conditions)
            .setPositiveButton(R.string.start_accept) { _, _ ->
                try {
                    if (futuresDone) {
                        SessionManager.hasAcknowledgeConditionsOptions = true
                    } else {
                        SessionManager.hasAcknowledgeConditionsFutures = true
                        SessionManager.isHasAcknowledgeConditionsFutures = true
                    }
                } catch (throwable: Throwable) {
                    onError(throwable)
                }
            }
            .setNegativeButton(R.string.start_cancel, null)
            .show()
    }
}
