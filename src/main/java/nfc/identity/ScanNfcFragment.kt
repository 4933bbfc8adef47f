/*
 * Shows the NFC scanning step and its failure panel for the hosting NfcActivity. onViewCreated
 * wires the cancel, continue and two retry buttons, replaces the activity's observers on
 * scanResult with one for this fragment, and then calls checkNFC. setScanning toggles the scan
 * panel between a ready prompt and a reading state with a spinner. The static updateErrorViews
 * hides the scan panel and builds the failure panel from attemptCount. Each retry increments
 * attemptCount, restores the scan panel in its ready state and calls checkNFC again, so a later
 * failure panel reflects the new attempt number.
 */
package nfc.identity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.Navigation

import app.ui.binding.ScanNfcBinding

import com.obderen.android.gl.R
import com.obderen.android.nfc.ui.NfcActivity
import com.obderen.android.ui.BaseFragment

import com.obderen.android.utils.extensions.viewBinding

import androidx.viewbinding.ViewBindings

class ScanNfcFragment : BaseFragment() {
    // Binds the layout's views, failing on the first one that is missing.
    val binding by viewBinding { view: View ->
        var missingId = R.id.btn_cancel
        // missingId tracks the view being looked up, so the final throw names the first absent
        // one; unlike the passport form's binding, every view found here is passed into
        // ScanNfcBinding.
        val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_cancel)
        if (btnCancel != null) {
            missingId = R.id.btn_continue
            val btnContinue = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_continue)
            if (btnContinue != null) {
                missingId = R.id.btn_retry
                val btnRetry = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_retry)
                if (btnRetry != null) {
                    missingId = R.id.btn_retry_small
                    val btnRetrySmall = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_retry_small)
                    if (btnRetrySmall != null) {
                        missingId = R.id.dialog_failed_header_tv
                        val dialogFailedHeaderTv =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dialog_failed_header_tv)
                        if (dialogFailedHeaderTv != null) {
                            missingId = R.id.dialog_failed_msg
                            val dialogFailedMsg =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dialog_failed_msg)
                            if (dialogFailedMsg != null) {
                                missingId = R.id.dialog_header_tv
                                val dialogHeaderTv =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dialog_header_tv)
                                if (dialogHeaderTv != null) {
                                    missingId = R.id.dialog_img
                                    val dialogImg =
                                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.dialog_img)
                                    if (dialogImg != null) {
                                        missingId = R.id.dialog_msg
                                        val dialogMsg =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dialog_msg)
                                        if (dialogMsg != null) {
                                            missingId = R.id.dialog_msg_success
                                            val dialogMsgSuccess =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dialog_msg_success)
                                            if (dialogMsgSuccess != null) {
                                                missingId = R.id.ll_cancel
                                                val llCancel =
                                                    ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_cancel)
                                                if (llCancel != null) {
                                                    missingId = R.id.ll_failed
                                                    val llFailed =
                                                        ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_failed)
                                                    if (llFailed != null) {
                                                        missingId = R.id.ll_scan
                                                        val llScan =
                                                            ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_scan)
                                                        if (llScan != null) {
                                                            missingId = R.id.scan_loading
                                                            val scanLoading =
                                                                ViewBindings.findChildViewById<ProgressBar>(view, R.id.scan_loading)
                                                            if (scanLoading != null) {
                                                                // The root view has to be a ConstraintLayout.
                                                                view as ConstraintLayout
                                                                // The binding exposes all fourteen looked-up views
                                                                // plus the root; a root of any other type fails at
                                                                // the cast above with a ClassCastException.
                                                                return@viewBinding ScanNfcBinding(
                                                                    view,
                                                                    btnCancel, btnContinue, btnRetry, btnRetrySmall,
                                                                    dialogFailedHeaderTv, dialogFailedMsg, dialogHeaderTv,
                                                                    dialogImg, dialogMsg, dialogMsgSuccess,
                                                                    llCancel, llFailed, llScan, scanLoading
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // missingId.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
    /**
     * Assigned at the start of onViewCreated; the cancel handler and both retry paths call through
     * it.
     */
    lateinit var nfcActivity: NfcActivity
    var timeoutTimer: CountDownTimer? = null
    @JvmField var scanStarted: Boolean = false
    /**
     * Starts at 1. Each retry button increments it, and updateErrorViews reads it to choose the
     * failure layout.
     */
    @JvmField var attemptCount = 1

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
        /**
         * Switches from the scan panel to the failure panel without changing attemptCount, so what
         * it shows depends on how many retries ran before the failure.
         */
        @JvmStatic
        fun updateErrorViews(fragment: ScanNfcFragment) {
            fragment.binding.run {
                llScan.visibility = View.GONE
                llFailed.visibility = View.VISIBLE

                // attemptCount 1: only btnRetry is shown, with header txt_unable_scan_nfc and
                // message txt_please_try_again. At 2: btnRetrySmall and btnContinue, header
                // txt_unable_scan_passport, message txt_scan_failed_retry_desc. At 3 or more:
                // btnContinue alone, same header, message txt_scan_failed_desc.
                val isPassport = fragment.attemptCount >= 2
                val isRetryAvailable = fragment.attemptCount < 3

                // btnRetrySmall and btnRetry are never visible together: the small one needs
                // attemptCount exactly 2, and the large one needs attemptCount below 2.
                btnRetrySmall.visibility =
                    if (isPassport && isRetryAvailable) View.VISIBLE else View.GONE

                btnContinue.visibility =
                    if (isPassport) View.VISIBLE else View.GONE
                btnRetry.visibility =
                    if (isPassport) View.GONE else View.VISIBLE

                dialogFailedHeaderTv.text = if (isPassport) {
                    fragment.getString(R.string.txt_unable_scan_passport)
                } else {
                    fragment.getString(R.string.txt_unable_scan_nfc)
                }

                dialogFailedMsg.text = if (isPassport) {
                    if (isRetryAvailable) {
                        fragment.getString(R.string.txt_scan_failed_retry_desc)
                    } else {
                        fragment.getString(R.string.txt_scan_failed_desc)
                    }
                } else {
                    fragment.getString(R.string.txt_please_try_again)
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_scan_nfc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException under any other host activity.
        nfcActivity = activity as NfcActivity

        binding.btnCancel.setOnClickListener {
            nfcActivity.quitScanSession()
        }
        // Continue ends the activity with the typed passport details (ClickHandler2's kind 18).
        binding.btnContinue.setOnClickListener(app.dispatch4.ClickHandler2(this, 18))
        // retryScan performs the same steps as the btnRetry handler below.
        binding.btnRetrySmall.setOnClickListener {
            retryScan()
        }
        // This retry raises attemptCount, so a further failure shows the panel for the next
        // attempt.
        binding.btnRetry.setOnClickListener {
            // From 1 this makes 2, so the next failure panel offers btnRetrySmall and btnContinue
            // instead of this button.
            attemptCount += 1
            binding.run {

                llScan.visibility = View.VISIBLE
                llFailed.visibility = View.GONE
            }
            setScanning(false) // the ready prompt again, as retryScan shows it
            // checkNFC runs only after the panels and prompt are reset, so the view is back in its
            // ready state when it does.
            nfcActivity.checkNFC()
        }

        // The observer is owned by the activity's lifecycle, not this fragment's view, so it would
        // outlive a recreated view; clearing the activity-owned observers on scanResult first
        // leaves one, bound to the current fragment instance.
        nfcActivity.viewModelNfc.scanResult.removeObservers(nfcActivity)
        nfcActivity.viewModelNfc.scanResult.observe(
            nfcActivity,
            Observer(NfcResultHandler(this)::invoke)
        )

        // Runs once per view creation, after the observer is registered; the retry paths call it
        // again.
        nfcActivity.checkNFC()

    }

    /**
     * When true, it shows txt_reading_data with the spinner visible and enabled; when false,
     * txt_ready_scan_desc with the spinner gone and disabled. It touches only dialogMsg and
     * scanLoading, not which panel is visible.
     */
    fun setScanning(scanning: Boolean) {
        if (scanning) {
            binding.dialogMsg.text = getString(R.string.txt_reading_data)
            binding.scanLoading.visibility = View.VISIBLE
            binding.scanLoading.isEnabled = true
        } else {
            binding.dialogMsg.text = getString(R.string.txt_ready_scan_desc)
            binding.scanLoading.visibility = View.GONE
            binding.scanLoading.isEnabled = false

        }
    }

    /**
     * Used by btnRetrySmall: from attemptCount 2 it makes 3, so a further run of updateErrorViews
     * hides btnRetrySmall and shows only btnContinue with txt_scan_failed_desc.
     */
    fun retryScan() {
        attemptCount += 1

        binding.run {
            llScan.visibility = View.VISIBLE
            llFailed.visibility = View.GONE
        }
        // Resetting to the ready prompt before checkNFC clears any reading state left by the
        // failed attempt.
        setScanning(false)
        nfcActivity.checkNFC()
    }
}
