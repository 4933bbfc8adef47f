/*
 * Shows a receipt for a wallet transfer, filled from a TransferSuccessData argument, and lets the
 * user save that receipt as an image. onCreateView inflates and binds the layout, and
 * onViewCreated then does the rest: it watches the view model's state, fills the receipt fields
 * and wires the buttons. The one piece of shared state is referenceNo. It is set from the argument
 * during onViewCreated and read later, when a Closed state arrives, to build the saved file's
 * name.
 */
package com.obderen.android.ui

import android.annotation.SuppressLint
import app.ui.util.argument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.databinding.FragmentTransferSuccessBinding
import com.obderen.android.utils.GeneralHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester
import app.transfer.model.TransferSuccessData
import alerts.showMessageDialog
import app.viewstate.ObderenIdMessage
import app.viewstate.MemberIdState
import app.viewstate.Closed
import app.viewstate.TransferViewModel
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener

class TransferSuccessFragment : BaseFragment() {

    /**
     * When this argument is null, none of the receipt fields below are filled.
     */
    private val transferData: TransferSuccessData? by argument()

    /**
     * Starts empty and is replaced only when transferData is present.
     */
    private var referenceNo: String = ""
    private val viewModel by viewModel<TransferViewModel>()
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTransferSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_transfer_success, container, false)
        binding = FragmentTransferSuccessBinding.bind(view)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched afterwards.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is Closed -> {
                    // Only the contents of binding.container end up in the image. For example,
                    // transaction id "T123" gives the name "obderen_transfer_T123_receipt.png".
                    val bitmap =
                        GeneralHelper.captureViewBitmap(binding.container)
                    val isSave =
                        mainActivity?.saveImage(
                            bitmap,
                            "obderen_transfer_$referenceNo" + "_receipt.png"
                        )
                    // isSave is null when mainActivity is null, so the dialog appears only on a
                    // true result.
                    if (isSave == true) {
                        showMessageDialog(
                            getString(R.string.transfer_receipt_saved_title),
                            getString(R.string.transfer_receipt_saved_message)
                        )
                    }
                }
                is MemberIdState -> {
                    binding.fromAccount.text = it.memberId
                }
                is ObderenIdMessage -> {
                    binding.toAccount.text = it.obderenId
                }
                else -> Unit

            }
        }

        // Done leaves the screen through the activity's normal back handling.
        binding.btnDone.setOnClickListener {
            activity?.onBackPressed()
        }

        // The click is registered with a 1500 ms debounce. The permission requester needs the
        // activity, so nothing happens while mainActivity is null.
        binding.containerDownload.setDebouncedClickListener(1500L) {
            mainActivity?.let {
                viewModel.requestStoragePermission(PermissionRequester(it))
            }
        }

        val cache = SharedPrefs.getUserInfo()
        // With no cached user info, neither lookup runs and the account fields keep their layout
        // text.
        if (cache != null) {
            // Both lookups use the same email (empty when null) and differ only in the flag. Their
            // results come back as ObderenIdState and ObderenIdMessage, which fill the from and to
            // accounts.
            viewModel.lookupUserTag(cache.email ?: "", false)
            viewModel.lookupUserTag(cache.email ?: "", true)
        }

        transferData?.let {
            // The file name uses the transaction id, so a pending transfer saves as
            // "obderen_transfer_-1_receipt.png".
            referenceNo = it.transactionId
            binding.receiptDate.text = it.date
            binding.fee.text = it.fee
            binding.amount.text = it.amount
            binding.transactionId.text = it.transactionId
            binding.receiptRefNo.text = it.referenceNo

            // A transaction id of "-1" marks a transfer that is still pending
            if (it.transactionId == "-1") {
                // For a pending transfer the title changes, and the transaction id field shows the
                // reference number instead.
                binding.receiptTitle.text = getString(R.string.txt_pending_transfer)
                binding.transactionId.text = it.referenceNo
            }
            // A wallet name that matches no branch leaves fromWallet with its layout text.
            when (it.walletFrom) {
                "Global - Spot" -> binding.fromWallet.text = getString(R.string.transafer_global_wallet)
                "Thailand - Spot" -> binding.fromWallet.text = getString(R.string.transafer_th_wallet)
                "Global - Futures" -> binding.fromWallet.text =
                    getString(R.string.transafer_global_wallet_futures)
            }

            // Unlike the source wallet, the destination also accepts "Freedom".
            when (it.walletTo) {
                "Global - Spot" -> binding.toWallet.text = getString(R.string.transafer_global_wallet)
                "Global - Futures" -> binding.toWallet.text =
                    getString(R.string.transafer_global_wallet_futures)
                "Thailand - Spot" -> binding.toWallet.text = getString(R.string.transafer_th_wallet)
                "Freedom" -> binding.toWallet.text = getString(R.string.txt_freedom_wallet)
            }
        }
        // Runs on every view creation, whether or not transferData is present.
        mainActivity?.refreshAllAssets()
    }
}
