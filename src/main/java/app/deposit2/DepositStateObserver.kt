/*
 * Turns each deposit UI event into changes on the QR deposit fragment: its views, timers, click
 * handlers and the calls it makes into its view model and host. A DepositLoadedState decodes the
 * QR image, starts or skips the expiry timer, binds the reference and action buttons, and starts
 * the countdown. TimerState and TicketLoadedState form a loop: a non-pending timer code sets
 * isTimerActive and fetches the ticket, and a loaded ticket restarts the countdown while that flag
 * is set. Error states only show a message through the fragment.
 */
package app.deposit2

import android.Manifest
import android.graphics.BitmapFactory
import android.util.Base64
import app.wallet.*
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import app.deposit.ClearedState
import app.deposit.DepositLoadedState
import app.deposit.DepositRestoredState
import app.deposit.DepositUiEvent
import app.deposit.EnabledState
import app.deposit.ExceptionState
import app.deposit.NetworkErrorState
import app.deposit.NoDepositState
import app.deposit.TicketLoadedState
import app.deposit.TicketStatusState
import app.deposit.TimerState
import app.deposit.UnknownErrorState as UnknownError
import com.obderen.android.ui.deposit.DepositQrFragment
import fragmentutil.createDeposit
import fragmentutil.showGenericDialogCardSuccess
import app.ui.widget.onDebouncedClickListener as onThrottleClick
import androidx.core.view.isVisible as visible
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Implementing the function type lets an instance be passed directly wherever a (DepositUiEvent)
 * -> Unit callback is expected, such as a LiveData observer.
 */
class DepositStateObserver(private val fragment: DepositQrFragment) : (DepositUiEvent) -> Unit {
    override fun invoke(event: DepositUiEvent) {
        when (event) {

            is EnabledState -> {
                fragment.showCheckStatus = event.enabled
            }

            is TicketStatusState -> {
                fragment.binding.statusLabel.text = event.statusLabel
                fragment.binding.ticketText.text = ticketText(event.ticket)
                // Each status event rebinds the save button, and clicks within 1500 ms are
                // throttled. A click asks for the write-storage permission through the fragment's
                // launcher.
                fragment.binding.saveQrCode.onThrottleClick(1500L) {
                    fragment.requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }

            is ClearedState -> fragment.depositHost.setConditionAccepted(fragment.isQrExpired)

            is DepositLoadedState -> {
                val qrImg = event.deposit.qrImage
                val qrBitmap = qrImg?.let {
                    // The data-URI prefix is stripped so that only the raw Base64 payload is
                    // decoded. A qrImage without that prefix is decoded unchanged.
                    val qrString = it.replace("data:image/png;base64,", "")
                    val qrByteArr = Base64.decode(qrString, Base64.DEFAULT)
                    BitmapFactory.decodeByteArray(qrByteArr, 0, qrByteArr.size)
                }

                // A null qrImage, or bytes that BitmapFactory cannot decode (it returns null),
                // take the run branch and clear both images. This keeps a previous QR from staying
                // on screen.
                qrBitmap?.let {
                    fragment.binding.qrImage.setImageBitmap(it)
                    fragment.binding.qrImageSmall.setImageBitmap(it)
                } ?: run {
                    fragment.binding.qrImage.setImageDrawable(null)
                    fragment.binding.qrImageSmall.setImageDrawable(null)
                }

                event.deposit.expiration?.let {
                    // Calculate interval to determine the time left
                    val timestamp = (it.toLong() * 1000)
                    val timezone = "GMT"
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone))

                    // timeInMillis is epoch milliseconds whatever the calendar's time zone, so the
                    // GMT zone does not affect this comparison. A past expiry switches the
                    // fragment to the expired state and starts no timer.
                    if (calendar.timeInMillis > timestamp) {
                        fragment.showQrExpiredState()
                    } else {
                        fragment.binding.timerContainer.visible = true
                        // 29 minutes plus 40 seconds gives 1,740,000 + 40,000 = 1,780,000 ms.
                        val initialMillis = TimeUnit.MINUTES.toMillis(29) + TimeUnit.SECONDS.toMillis(40)
                        // Any running timer is cancelled before it is replaced, so repeated loads
                        // do not leave two timers ticking.
                        fragment.qrTimer?.cancel()

                        // The remaining time is measured against a second clock read, so it can
                        // differ from the check above by a few milliseconds.
                        val interval = timestamp - System.currentTimeMillis()
                        fragment.qrTimer = QrExpiryTimer(fragment, initialMillis, interval).start()
                    }
                }

                val account = fragment.depositHost.getSelectedAccount()
                account?.let {
                    // Only the exact status "FullyProcessed" triggers an immediate ticket fetch.
                    if (event.deposit.status == "FullyProcessed") {
                        fragment.viewModel.fetchTicket(it, fragment.requireContext())
                    }

                    // A missing reference becomes an empty string. That string is both displayed
                    // and passed to the cancel and repeat actions.
                    val refId = event.deposit.ref ?: ""

                    fragment.binding.refNumber.text = refId

                    fragment.binding.checkStatus.onThrottleClick(1500L) {
                        with(fragment) {
                            // The false flag marks a plain status check, as opposed to the cancel
                            // path below.
                            checkTxnStatus(account, false)
                        }
                    }

                    fragment.binding.cancelDeposit.onThrottleClick(1500L) {
                        with(fragment) {
                            // The cancel button runs the same status check with true and passes a
                            // callback that opens the cancellation dialog for this account and
                            // reference.
                            checkTxnStatus(account, true) {
                                cancellationDestinationDialog(
                                    account,
                                    refId,
                                    false
                                )
                            }
                        }
                    }

                    fragment.binding.repeatTransaction.onThrottleClick(1500L) {
                        fragment.addNewCoin(account, refId)
                    }
                }

                // The countdown starts whether or not an account is selected. With no account it
                // is keyed by an empty string.
                fragment.viewModel.startCountdown(
                    fragment.depositHost.getSelectedAccount()?.let { ticketKey(it) } ?: "",
                    fragment.timerDurationMillis
                )
            }

            is NoDepositState -> {
                fragment.createDeposit()
            }

            is DepositRestoredState -> {
                // The QR layout is captured as drawn, and the image file is named after the
                // deposit reference.
                val bitmap = GeneralHelper.captureViewBitmap(fragment.binding.rlQrCode)
                val isSaved = (fragment.mainActivity.value as MainActivity).saveImage(
                    bitmap,
                    "example_deposit_ref_${event.deposit.ref}.png"
                )
                // A failed save shows no message at all.
                if (isSaved) {
                    fragment.showGenericDialogCardSuccess(
                        title = fragment.getString(R.string.deposit_qr_saved_title),
                        message = fragment.getString(R.string.deposit_qr_saved_message)
                    )
                }
            }

            is TimerState -> {
                // Pending, new or empty codes keep the countdown running; any other code fetches
                // the ticket when an account is selected.
                if (event.code.equals("pending", true) || event.code.equals("new", true) || event.code.isEmpty()) {
                    fragment.viewModel.startCountdown(
                        fragment.depositHost.getSelectedAccount()?.let { ticketKey(it) } ?: "",
                        fragment.timerDurationMillis
                    )

                    // If the code did not come from a timed check, the success dialog is shown
                    // with its default title and message.
                    if (!event.timed) {
                        fragment.showGenericDialogCardSuccess()
                    }
                } else {
                    // Setting this flag makes the next TicketLoadedState restart the countdown,
                    // which keeps the polling loop going.
                    fragment.isTimerActive = true
                    fragment.depositHost.getSelectedAccount()?.let {
                        fragment.viewModel.fetchTicket(
                            it,
                            fragment.requireContext()
                        )
                    }
                }
            }
            is TicketLoadedState -> {
                // The loaded ticket is stored as the host's account before its status is examined.
                fragment.depositHost.setAccount(event.ticket)

                event.ticket.status?.let { status ->
                    if (status.equals("pending", true) || status.equals("new", true)) {
                        fragment.showGenericDialogCardSuccess()
                    } else if (status.equals("processed", true)) {
                        // A missing list counts as empty. The first-deposit event is logged when
                        // zero or one fiat transactions are stored.
                        if ((SharedPrefUtil.getFiatTrans() ?: arrayListOf())
                                .size <= 1
                        ) {
                            GeneralHelper.logAppsFlyerEvent(
                                fragment.requireContext(),
                                "first_deposit_fulfilled"
                            )
                        }

                        // Both "processed" and "rejected" show the retry option. Any other status
                        // changes nothing here.
                        fragment.depositHost.showRetry()
                    } else if (status.equals("rejected", true)) {
                        fragment.depositHost.showRetry()
                    }
                }

                // The countdown restarts only after a TimerState has set isTimerActive. A ticket
                // fetched directly after a load does not restart it.
                if (fragment.isTimerActive) {
                    fragment.viewModel.startCountdown(
                        ticketKey(event.ticket),
                        fragment.timerDurationMillis
                    )
                }
            }

            is ExceptionState -> fragment.showActivityMessage(event.message)

            is NetworkErrorState -> {
                val message = fragment.getString(R.string.error_no_connection)
                fragment.showActivityMessage(message)
            }
            is UnknownError -> {
                val message = fragment.getString(R.string.server_error)
                fragment.showActivityMessage(message)
            }
        }
    }
}
