/*
 * Shows a deposit QR screen inside a parent deposit view and keeps it in sync with
 * DepositViewModel, whose uiState is rendered by a DepositStateObserver bound to this fragment.
 * The ticket selected in the parent drives loading on every resume, the value passed to
 * cancellation, and the status checks done through AlphaPointClient. Two dialogs shown in the
 * child fragment manager call back through the parent interfaces, and those callbacks delegate to
 * the view model or the parent. Timers are cancelled when the view goes away, so they never
 * outlive the binding.
 */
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
import app.deposit.StepTask
import app.trade.ui.CancelDepositDialog
import app.trade.ui.RetryErrorDialog
import app.ui.widget.setButtonTextColor
import app.ui.widget.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.deposit.DepositLoadedHandler
import app.deposit2.DepositStateObserver
import app.deposit2.DepositView as Deposit
import app.network2.AlphaPointClient
import fragmentutil.showGenericDialogCardSuccess
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class DepositQrFragment : Fragment(R.layout.fragment_deposit_qr), CancelDepositDialog.CancelDepositDialogParent,
    RetryErrorDialog.Parent {

    val viewModel: DepositViewModel by viewModel()
    /**
     * This is a Lazy object, not a delegate, so callers read .value. The cast throws
     * ClassCastException if the host activity is not a MainActivity.
     */
    val mainActivity = lazy { activity as MainActivity }
    /**
     * The fragment must be nested in a Deposit parent; otherwise the cast throws on first use.
     */
    val depositHost by lazy { parentFragment as Deposit }
    val binding by viewBinding(FragmentDepositQrBinding::bind)

    var qrTimer: CountDownTimer? = null
    var statusTimer: CountDownTimer? = null
    var isQrExpired: Boolean = false
    var showCheckStatus: Boolean = false
    /**
     * Holds the selected ticket's ticketId from onViewCreated and is sent as-is to cancelDeposit
     * by onPrimaryAction; it stays 0 when no ticket has an id.
     */
    var remainingTime: Long = 0
    var isTimerActive: Boolean = false
    var timerDurationMillis = 5000L

    /**
     * Timers are cancelled before the view is torn down, so a later tick cannot reach a destroyed
     * binding.
     */
    override fun onDestroyView() {
        statusTimer?.cancel()
        qrTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Reloads on every return to the screen, so a ticket changed elsewhere in the parent is picked
     * up.
     */
    override fun onResume() {
        viewModel.loadDeposit(depositHost.getSelectedAccount())
        super.onResume()
    }

    /**
     * The check-status panel appears only if showCheckStatus was set beforehand. Saving is
     * disabled and greyed out until addNewCoin re-enables it.
     */
    fun showQrExpiredState() {
        binding.run {
            cancelDeposit.setVisible(false)
            containerQrExpired.setVisible(true)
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
        // Bound to viewLifecycleOwner, so state updates stop when the view is destroyed and
        // restart with a new view.
        viewModel.uiState.observe(viewLifecycleOwner, Observer(DepositStateObserver(this)))
        // Keep the previous value when the selected ticket has none
        depositHost.getSelectedAccount()?.ticketId?.let { remainingTime = it.toLong() }
        // scheduleDirect posts the step to the main thread's queue, so it runs after onViewCreated
        // returns rather than inline.
        AndroidSchedulers.mainThread().scheduleDirect(StepTask(viewModel, 1))
    }

    override fun onSecondaryAction() {
        viewModel.loadDeposit(depositHost.getSelectedAccount())
    }

    override fun onPrimaryAction() {
        viewModel.cancelDeposit(remainingTime)
    }

    override fun onStatusChecked(ticket: DepositTicket2) {
        depositHost.setAccount(ticket)
    }

    override fun onRetry() {
        depositHost.showRetry()
    }

    /**
     * Uses the value supplied by the dialog, not the remainingTime field.
     */
    override fun onCancelDeposit(remainingTime: Long) {
        viewModel.cancelDeposit(remainingTime)
    }

    /** Storage permission for saving the QR; once granted the stored deposit is restored and saved. */
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) DepositLoadedHandler(viewModel).invoke(granted)
    }

    fun showActivityMessage(s: String) = Companion.showActivityMessage(this, s)

    /**
     * Fetches the ticket's status: a pending or new ticket runs onPending when cancelling (else the
     * not-arrived card shows); a finished one goes to the result screen.
     */
    fun checkTxnStatus(account: DepositTicket2, cancel: Boolean, onPending: (() -> Unit)? = null) {
        // A missing requestCode is sent as an empty string and a missing ticketId as 0.
        AlphaPointClient.INSTANCE.getAssetList(account.requestCode ?: "", account.ticketId ?: 0L)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ticket ->
                if (view == null) return@subscribe
                val status = ticket.status
                // Case-insensitive, so "PENDING" and "New" both count as still open.
                if (status.equals("pending", true) || status.equals("new", true)) {
                    if (cancel) onPending?.invoke() else showGenericDialogCardSuccess()
                } else {
                    // Any other status, including a null one, hands the returned ticket to the
                    // parent and then asks it to show the retry step.
                    depositHost.setAccount(ticket)
                    depositHost.showRetry()
                }
            }, { if (view != null) showActivityMessage(getString(R.string.server_error)) })
    }

    /** The cancel dialog for this ticket and reference; it calls back onCancelDeposit / onStatusChecked / onRetry. */
    fun cancellationDestinationDialog(account: DepositTicket2, refId: String, cancelable: Boolean) {
        CancelDepositDialog().apply {
            arguments = android.os.Bundle().apply {
                putSerializable("ticket", account)
                putString("referenceNo", refId)
            }
            // When false, back press and outside taps cannot dismiss the dialog, so the user must
            // pick one of its actions.
            isCancelable = cancelable
        }.show(childFragmentManager, CancelDepositDialog::class.java.simpleName)
    }

    /** After the QR expired: a new QR is requested for the same ticket (refId names it in the request). */
    fun addNewCoin(account: DepositTicket2, refId: String) {
        // Undoes showQrExpiredState before reloading, so the QR screen is usable while the new
        // deposit loads.
        isQrExpired = false
        binding.containerQrExpired.setVisible(false)
        binding.cancelDeposit.setVisible(true)
        binding.saveQrCode.isEnabled = true
        viewModel.loadDeposit(account)
    }

    companion object {
        /** Read by dispatch4/FunctionObserverD case 12 (the shrunk observer of this screen). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()

        @JvmStatic
        fun showActivityMessage(fragment: DepositQrFragment, s: String) {
            fragment.mainActivity.value.handleErrorMessage(s)
        }
    }
}
