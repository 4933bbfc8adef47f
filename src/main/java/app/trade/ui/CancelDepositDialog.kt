/*
 * Lets the user cancel a deposit ticket or check its status, and reports the outcome to the parent
 * fragment through CancelDepositDialogParent. The ticket and reference number come from the
 * fragment arguments. Tapping the status button restarts its countdown and asks DepositViewModel
 * to refresh. The uiState observer then shows the warning, fetches the ticket again or closes the
 * dialog. The dismissed flag stops timer and observer callbacks from touching views after
 * onDestroyView.
 */
package app.trade.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.deposit.DepositViewModel
import com.obderen.android.utils.extensions.viewBinding
import app.ui.binding3.StatusCountDownTimer
import app.ui.util.applyFullScreenDialogLayout
import app.ui.widget.setCheckedChangeListener as doOnCheckedChange
import app.ui.widget.onDebouncedClickListener as setOnSafeClickListener
import app.ui.widget.setVisible as setShown
import app.ui.widget.setVisible
import app.wallet.formatAmount as formattedAmount
import app.wallet.ticketKey
import app.deposit.TicketLoadedState
import app.deposit.TimerState
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import app.account.model.DepositTicket2 as GetDepositTicket
import com.obderen.android.gl.R
import dialog.BaseDialogFragment
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class CancelDepositDialog : BaseDialogFragment(R.layout.dialog_cancel_deposit) {

    private val binding by viewBinding(DepositBinder)
    private val parentListener by lazy { parentFragment as CancelDepositDialogParent }
    private val viewModel by viewModel<DepositViewModel>()
    /**
     * Both values are read from the arguments under the keys "ticket" and "referenceNo", the
     * property names, and a missing value makes the first read throw.
     */
    private val ticket by TicketArgumentDelegate(this)
    private val referenceNo by ReferenceNoArgumentDelegate(this)
    /**
     * Set in onDestroyView. The countdown's onComplete and the uiState observer check it so they
     * do nothing once the view is gone.
     */
    private var dismissed = false

    interface CancelDepositDialogParent {
        fun onCancelDeposit(id: Long)
        fun onStatusChecked(ticket: GetDepositTicket)
        fun onRetry()
    }

    override fun onDestroyView() {
        binding.checkStatus.countDownTimer?.cancel()
        this.dismissed = true
        super.onDestroyView()
    }

    /**
     * When dismissed is true, onDestroyView has already cancelled the timer, so it is only
     * cancelled here if the dialog closes before its view is torn down.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!dismissed) {
            binding.checkStatus.run {
                countDownTimer?.cancel()
            }
        }
        super.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()
        binding.run {
            txtSub.run {
                visibility = View.VISIBLE
            }

            leftBtn.run {
                setOnSafeClickListener(1500L) {
                    dismiss()
                }
            }

            amount.setText(formattedAmount(ticket.amount) + " " + getString(R.string.thb))

            referenceNo.setText(this@CancelDepositDialog.referenceNo)

            // The confirm button follows the checkbox, so cancelling needs the box ticked.
            checkboxCancel.doOnCheckedChange {
                rightBtn.isEnabled = it
            }

            rightBtn.run {
                setOnSafeClickListener(1500L) {
                    dismiss()
                    // A ticket without an id reaches the parent as 0.
                    parentListener.onCancelDeposit(ticket.ticketId ?: 0L)
                }
            }
            checkStatus.run {
                setOnSafeClickListener(1500L) {
                    // Switch the button to its loading state and restart its countdown
                    val button = this@CancelDepositDialog.binding.checkStatus
                    button.binding.titleText.setShown(false)
                    button.binding.startIcon.setVisible(true)
                    button.binding.endIcon.setVisible(true)
                    (button.binding.endIcon as TextRoundCornerProgressBar).progress = 0f
                    // The total time is durationSeconds in milliseconds, and the second argument
                    // below is one hundredth of it; 30 seconds gives 30000 and 300.
                    val millis = TimeUnit.SECONDS.toMillis(button.durationSeconds)
                    // The earlier timer is cancelled first so a repeated tap does not leave an old
                    // countdown running alongside the new one.
                    button.countDownTimer?.cancel()
                    button.countDownTimer = StatusCountDownTimer(millis, 10L * button.durationSeconds, button).start()
                    viewModel.refreshDeposit(ticketKey(ticket), 0L)
                }
            }
            checkStatus.run {
                // When the countdown ends the warning is hidden again, unless the view is already
                // gone.
                onComplete = {
                    if (!dismissed) {
                        statusMessage.run {
                            setVisible(false)
                        }
                    }
                }
            }
            viewModel.uiState.observe(viewLifecycleOwner){
                if (!dismissed) {
                    when (it) {
                        // A pending or new code shows the warning; any other code fetches the ticket again.
                        is TimerState -> if (it.code.contains("pending", true) || it.code.contains("new", true)) statusMessage.setVisible(true) else viewModel.fetchTicket(ticket, requireContext())
                        is TicketLoadedState -> {
                            // The parent receives every loaded ticket before its status is
                            // checked; with a null status nothing else happens.
                            parentListener.onStatusChecked(it.ticket)
                            val status = it.ticket.status
                            if (status != null && (status.contains("pending", true) || status.contains("new", true))) statusMessage.setVisible(true)
                            // A processed or rejected status, matched in any case, closes the
                            // dialog and then asks the parent to retry.
                            if (status != null && (status.contains("processed", true) || status.contains("rejected", true))) {
                                dismiss()
                                parentListener.onRetry()
                            }
                        }
                    }
                }
            }

        }
    }
}
