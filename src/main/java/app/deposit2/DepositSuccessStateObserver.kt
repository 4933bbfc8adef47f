package app.deposit2

import androidx.lifecycle.Observer
import app.deposit.DepositUiEvent
import app.deposit.ExceptionState
import app.deposit.NetworkErrorState
import app.deposit.UnknownErrorState
import com.obderen.android.MainActivity
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage

/**
 * The result screen's view-model events, observed by DepositSuccessFragment:
 * a failed status request is shown as a message; the screen itself keeps showing the host's ticket.
 */
class DepositSuccessStateObserver(private val fragment: DepositSuccessFragment) : Observer<DepositUiEvent> {
    override fun onChanged(event: DepositUiEvent?) {
        val activity = fragment.activity as? MainActivity ?: return
        when (event) {
            is ExceptionState -> activity.handleErrorMessage(event.message)
            is NetworkErrorState -> activity.handleErrorMessage(fragment.getString(R.string.error_no_connection))
            is UnknownErrorState -> activity.handleErrorMessage(fragment.getString(R.string.server_error))
            else -> {}
        }
    }
}
