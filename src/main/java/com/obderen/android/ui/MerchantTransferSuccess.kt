/*
 * Shows the receipt for a completed merchant transfer and lets the user save it as an image.
 * onCreateView checks that the expected child views exist, binds the layout and reads the invoice
 * argument. onViewCreated then fills the receipt fields from that invoice and from stored user and
 * product data, and wires the buttons. The back gesture and the done button both lead to the same
 * success redirect, carrying the transaction id. The download button asks the view model for
 * storage permission, and when its state becomes Closed the receipt container is drawn to a bitmap
 * and saved.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.showRefundSuccess
import com.obderen.android.databinding.FragmentTransferSuccessMerchantBinding
import app.client.FormatUtilsKt.currentLocale
import app.model2.InvoiceResponse
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester
import app.viewstate.Closed
import app.viewstate.TransferViewModel
import java.text.SimpleDateFormat
import java.util.Date

class MerchantTransferSuccess : BaseFragment() {

    /**
     * Set only in onCreateView and cleared in onDestroyView, so binding throws if it is read
     * outside that window.
     */
    private var _binding: FragmentTransferSuccessMerchantBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModel<TransferViewModel>()
    var callback: Callback? = null
    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var invoice: InvoiceResponse

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_transfer_success_merchant, container, false)
        // Bind the layout by hand; the first missing view is reported by its id
        var missingId = R.id.amount
        // return@run leaves only this block and falls through to the throw below, while a full
        // pass returns from onCreateView itself.
        run {
            val amount = ViewBindings.findChildViewById<TextView>(view, R.id.amount) ?: return@run
            missingId = R.id.btnDone
            val btnDone = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnDone) ?: return@run
            missingId = R.id.container_download
            val containerDownload =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.container_download) ?: return@run
            missingId = R.id.container_receipt
            val containerReceipt =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container_receipt) ?: return@run
            missingId = R.id.container_transfer_details
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container_transfer_details) ?: return@run
            missingId = R.id.date
            val date = ViewBindings.findChildViewById<TextView>(view, R.id.date) ?: return@run
            missingId = R.id.description
            ViewBindings.findChildViewById<TextView>(view, R.id.description) ?: return@run
            missingId = R.id.fee
            val fee = ViewBindings.findChildViewById<TextView>(view, R.id.fee) ?: return@run
            missingId = R.id.from
            val from = ViewBindings.findChildViewById<TextView>(view, R.id.from) ?: return@run
            missingId = R.id.imgObderen
            ViewBindings.findChildViewById<ImageView>(view, R.id.imgObderen) ?: return@run
            missingId = R.id.imgCheck
            ViewBindings.findChildViewById<ImageView>(view, R.id.imgCheck) ?: return@run
            missingId = R.id.llContent
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.llContent) ?: return@run
            missingId = R.id.llDone
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.llDone) ?: return@run
            missingId = R.id.reference_no
            val referenceNo = ViewBindings.findChildViewById<TextView>(view, R.id.reference_no) ?: return@run
            // The inflated root is cast to ConstraintLayout, so a layout with a different root
            // type throws ClassCastException here.
            val rlRoot = view as ConstraintLayout
            missingId = R.id.scroll_view
            ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll_view) ?: return@run
            missingId = com.obderen.android.gl.R.id.title
            ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.title) ?: return@run
            missingId = R.id.to
            val to = ViewBindings.findChildViewById<TextView>(view, R.id.to) ?: return@run

            _binding = FragmentTransferSuccessMerchantBinding.bind(rlRoot)
            // The "invoice" argument must be present, because a missing one makes the !! throw
            // before the view is returned.
            invoice = requireArguments().getParcelable("invoice")!!

            return binding.root
        }
        // This is reached only after a failed lookup, and it reports the last id recorded before
        // the failure.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be collected while the fragment instance stays
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed together with the view. A
        // null transaction id is passed on as an empty string.
        mainActivity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainActivity?.redirectToFreedomMallSuccess(invoice.transactionId ?: "")
            }
        })

        views.add(binding.rlRoot)

        // If no user is stored, the safe call yields null and the text reads "@null". The product
        // lookups below follow the same rule.
        binding.from.text = "@${SharedPrefUtil.getObderenUsers()?.username}"
        binding.to.text = invoice.displayName
        binding.amount.text = "${invoice.amount} ${SharedPrefs.getProduct(invoice.productId)?.product}"
        binding.fee.text = "0 ${SharedPrefs.getDefaultProduct()?.product}"
        // hh is the 12-hour clock and aa the AM/PM marker, so 14:05 prints as 02:05PM. When the
        // invoice has no creation time, the current time is shown.
        binding.date.text = SimpleDateFormat("dd-MM-yyyy, hh:mmaa", currentLocale())
            .format(invoice.createdAt ?: Date())
        binding.referenceNo.text = invoice.transactionId

        binding.btnDone.setOnClickListener {
            mainActivity?.redirectToFreedomMallSuccess(invoice.transactionId ?: "")
        }

        binding.containerDownload.setDebouncedClick(1500L) {
            // The request runs against the hosting activity, so nothing happens while mainActivity
            // is null.
            mainActivity?.let { viewModel.requestStoragePermission(PermissionRequester(it)) }
        }

        // Capture the receipt without the download button and save it as an image
        viewModel.state.observe(viewLifecycleOwner) {
            // Only the Closed state triggers the capture, and every other state is ignored.
            if (it is Closed) {
                // INVISIBLE keeps the button's space in the layout, so the rest of the receipt
                // stays in place. The green background gives the image a solid backdrop.
                binding.containerDownload.visibility = View.INVISIBLE
                binding.containerReceipt.setBackgroundResource(R.drawable.bg_transfer_green)
                val bitmap = GeneralHelper.captureViewBitmap(binding.containerReceipt)
                // The file name embeds the transaction id, which becomes "null" when the invoice
                // has none.
                mainActivity?.saveImage(bitmap, "obderen_transfer_${invoice.transactionId}_receipt.png")
                // Restoring visibility and the transparent background right after capture leaves
                // the on-screen receipt as it was.
                binding.containerDownload.visibility = View.VISIBLE
                binding.containerReceipt.setBackgroundResource(R.color.transparent)
                mainActivity?.showRefundSuccess(R.string.transfer_receipt_saved_title)
            }
        }
    }

    interface Callback {
        fun onFinished()
    }

    companion object
}
