package com.obderen.android.ui.deposit

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.obderen.android.MainActivity
import com.obderen.android.databinding.FragmentDepositQrBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.viewBinding
import app.account.model.DepositTicket2
import app.deposit.DepositViewModel
import app.executor.AppExecutors
import app.trade.ui.CancelDepositDialog
import app.trade.ui.RetryErrorDialog
import app.ui.widget.setButtonTextColor
import app.ui.widget.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class DepositQrFragment : Fragment(R.layout.fragment_deposit_qr), CancelDepositDialog.CancelDepositDialogParent,
    RetryErrorDialog.Parent {

    val viewModel: DepositViewModel by viewModel()
    private val mainActivity by lazy { activity as MainActivity }
    /**
     * Cast happens on first use, so this fragment must be nested in a Deposit parent or that
     * access throws ClassCastException.
     */
    val depositHost by lazy { parentFragment as Deposit }
    val binding by viewBinding(FragmentDepositQrBinding::bind)

    var qrTimer: CountDownTimer? = null
    var statusTimer: CountDownTimer? = null
    var isQrExpired: Boolean = false
    var showCheckStatus: Boolean = false
    var remainingTime: Long = 0
    var isTimerActive: Boolean = false
    var timerDurationMillis = 5000L

    /**
     * Timers are cancelled before the view goes so their callbacks can't run against a destroyed
     * view.
     */
    override fun onDestroyView() {
        statusTimer?.cancel()
        qrTimer?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        // Reloads on every return to the foreground with the host's current selection, which may
        // be null.
        viewModel.loadDeposit(depositHost.getSelectedAccount())
        super.onResume()
    }

    fun showQrExpiredState() {
        binding.run {
            cancelDeposit.setVisible(false)
            containerQrExpired.setVisible(true)
            // The check-status area shows only when showCheckStatus was set beforehand.
            containerCheckStatus.setVisible(showCheckStatus)
            timerContainer.setVisible(false)
            saveQrCode.apply {
                isEnabled = false
                setButtonTextColor(R.color.gray_188)
            }
        }
    }

    override fun onViewCreated(view: View, s: Bundle?) {
        super.onViewCreated(view, s)
        // Bound to viewLifecycleOwner so state updates stop once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, Observer(DepositQrStateHandler(this)))
        // Keep the previous value when the selected ticket has none
        depositHost.getSelectedAccount()?.ticketNumber?.let { remainingTime = it.toLong() }
        AppExecutors.getInstance().execute(viewModel::executeStep)
    }

    override fun onSecondaryAction() {
        viewModel.loadDeposit(depositHost.getSelectedAccount())
    }

    override fun onPrimaryAction() {
        // Uses this fragment's remainingTime; onCancelDeposit passes the dialog's value instead.
        viewModel.clearDeposit(remainingTime)
    }

    override fun onStatusChecked(ticket: DepositTicket2) {
        depositHost.setAccount(ticket)
    }

    override fun onRetry() {
        depositHost.showRetry()
    }

    override fun onCancelDeposit(remainingTime: Long) {
        viewModel.clearDeposit(remainingTime)
    }

    companion object {
        @JvmStatic
        fun showActivityMessage(fragment: DepositQrFragment, s: String) {
            handleErrorMessage(fragment.mainActivity, s)
        }
    }
}
