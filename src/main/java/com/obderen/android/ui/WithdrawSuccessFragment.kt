/*
 * Shows the result screen after a transfer: a title, a subtitle and a RecyclerView of label/value
 * rows built from the fragment's fields. transferType picks one of two layouts. WITHDRAW_EXTERNAL
 * reads withdrawExternal and adds receipt capture and saving the destination to the address book.
 * Any other type lists the plain strings passed to newInstance. Saving an address takes two steps:
 * onSaveAddress stores the chosen names in fields and shows a confirm dialog, then onConfirm reads
 * those fields, sends the request, and the screen reacts through the address view model's loading
 * and events observers.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.databinding.FragmentWithdrawSuccessBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import com.obderen.android.utils.extensions.showSuccess
import app.trade.ui.ActionType
import app.addressbook.AddressBookFragment
import app.addressbook.SaveAddressDialog
import app.ui.listeners.FragmentTapListener
import app.addressbook.SelectionMode
import addresses.AddressListViewModel
import addresses.ConflictEvent
import addresses.GenericErrorEvent
import addresses.SuccessEvent
import alerts.showMessageDialog
import com.obderen.android.utils.extensions.viewBinding
import app.trade.ui.ActivityDetailsAdapter
import app.trade.ui.ConfirmDetailListDialog
import app.model.DialogDetailDescription
import app.network2.ApiClient
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester
import app.viewstate.Closed
import app.viewstate.TransferViewModel
import app.ui.widget.onDebouncedClickListener as click
import app.ui.widget.setVisible as setShown
import app.ui.widget.setVisible
import app.wallet.models.CreateAddressBookRequest as AddAddressRequest
import app.wallet.models.AddressWallet as WalletAddress
import app.transfer.WithdrawSuccessData

class WithdrawSuccessFragment : BaseFragment(R.layout.fragment_withdraw_success),
    SaveAddressDialog.SaveAddressCallback, ConfirmDetailListDialog.DetailListTwoChoiceAction {

    private val binding: FragmentWithdrawSuccessBinding by viewBinding(FragmentWithdrawSuccessBinding::bind)

    /**
     * Must be assigned before onViewCreated when transferType is WITHDRAW_EXTERNAL, and before
     * onSaveWallet, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var withdrawExternal: WithdrawSuccessData
    /**
     * Set by onSaveAddress and read by onConfirm. While it is null, onConfirm does nothing.
     */
    private var pendingWithdrawExternal: WithdrawSuccessData? = null
    /**
     * Copied into the two header TextViews in onViewCreated. In external-withdrawal mode the
     * subtitle view is hidden, so subtitle is not seen there.
     */
    var title: String? = ""
    var subtitle: String? = ""
    /**
     * These five strings are set only through newInstance and are read only by the non-external
     * branch of onViewCreated.
     */
    private var amount = ""
    private var fee = ""
    private var status = ""
    private var date = ""
    private var destination = ""

    /**
     * newInstance never sets this, so it stays DEFAULT unless the caller assigns it before the
     * view is created.
     */
    var transferType: ActionType = ActionType.DEFAULT
    /**
     * Held between onSaveAddress and onConfirm. onConfirm trims them and sends "" for null.
     */
    private var walletName: String? = ""
    private var addressName: String? = ""

    private val sharedViewModel: TransferViewModel by viewModel()
    private val addressViewModel: AddressListViewModel by viewModel()

    // Saves the pending withdrawal destination as a new address book contact.
    override fun onConfirm() {
        // The request is built from the stored withdrawal data and names, not from
        // withdrawExternal, so it matches exactly what the confirm dialog showed.
        pendingWithdrawExternal?.let { data ->
            val entry = WalletAddress(
                walletName?.trim()?.toString() ?: "",
                data.sentTo,
                data.cryptoSymbol,
                data.network,
                data.destinationTag
            )
            val viewModel = addressViewModel
            // With no stored user, the request goes out with user id 0 instead of failing here.
            val userId = SharedPrefUtil.getUser()?.apUserId ?: 0
            val request = AddAddressRequest(userId, addressName?.trim()?.toString() ?: "", listOf(entry))
            // Network work runs on the io scheduler and results arrive on the main thread. Loading
            // turns on at subscribe and off in doFinally, so it clears on both success and error.
            viewModel.disposable = ApiClient.apiService.addAddressBookContact(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewModel.setLoading(true) }
                .doFinally { viewModel.setLoading(false) }
                .subscribe(
                    { response -> viewModel.onAddAddressSuccess(response) },
                    { error -> viewModel.onAddAddressError(error) }
                )
        }
    }

    /**
     * A dismissed confirm dialog sends nothing and leaves the pending fields in place until the
     * next onSaveAddress overwrites them.
     */
    override fun onCancel() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views.add(binding.rlRoot)

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed. Back
        // pops this fragment and then goes to the dashboard, the same as the Done button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainActivity?.popUpFragment()

                mainActivity?.goToDashboard()
            }
        })

        binding.btnDone.setOnClickListener {
            mainActivity?.popUpFragment()

            mainActivity?.goToDashboard()
        }

        binding.btnSaveAddress.setOnClickListener {
            FragmentTapListener(this, 21).onClick(it) // its kind for this screen: SaveAddressDialog (new contact, or Save to a contact's wallets)
        }

        // Debounced to 1500 ms so repeated taps do not start several permission requests.
        binding.saveSlip.click(1_500L) {
            mainActivity?.let {
                sharedViewModel.requestStoragePermission(PermissionRequester(it))
            }
        }

        binding.txtTitle.text = title
        binding.txtTitleSub.text = subtitle

        // Only this branch registers the state, loading and events observers, so receipt capture
        // and address-save feedback react only for external withdrawals.
        if (transferType == ActionType.WITHDRAW_EXTERNAL) {
            binding.txtTitleSub.setVisible(false)
            binding.btnSaveAddress.setVisible(true)

            sharedViewModel.state.observe(viewLifecycleOwner) {
                when (it) {
                    is Closed -> {
                        // The current time in milliseconds goes into the name, so each saved
                        // receipt gets a distinct file.
                        val fileName = "acme_withdraw_external_${System.currentTimeMillis()}_receipt.png"
                        // The save button is hidden before capturing the container and shown again
                        // afterwards, so it does not appear in the receipt image.
                        binding.saveSlip.setShown(false)
                        val isSaved = mainActivity?.saveImage(
                            GeneralHelper.captureViewBitmap(binding.container),
                            fileName
                        )
                        binding.container.setBackgroundResource(R.color.transparent)
                        binding.saveSlip.setShown(true)
                        // isSaved is null when there is no activity, and then no dialog is shown,
                        // the same as a failed save.
                        if (isSaved == true) {
                            showMessageDialog(
                                getString(R.string.transfer_receipt_saved_title),
                                getString(R.string.transfer_receipt_saved_message)
                            )
                        }
                    }
                    else -> {}
                }
            }

            addressViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                mainActivity?.showLoadLinearDelay(isLoading)
            }

            // On success two fragments are popped before the toast. A conflict and a generic error
            // each show their own message.
            addressViewModel.events.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is SuccessEvent -> {
                        mainActivity?.popUpFragment()
                        mainActivity?.popUpFragment()
                        mainActivity?.showSuccess(
                            getString(R.string.address_added_successfully)
                        )
                    }
                    is GenericErrorEvent -> {
                        mainActivity?.handleErrorMessage(
                            getString(R.string.address_added_unsuccessful)
                        )
                    }
                    is ConflictEvent -> {
                        mainActivity?.handleErrorMessage(
                            getString(R.string.wallet_already_exists)
                        )
                    }
                    else -> {}
                }
            }

            // Enabled only when the withdrawal has no addressWallet, which is also the only case
            // in which the wallet-name row below is left out.
            binding.btnSaveAddress.isEnabled = withdrawExternal.addressWallet == null

            // listOfNotNull drops each null entry, so optional rows disappear and list order is
            // display order. For example, cryptoAmount "0.5", cryptoSymbol "BTC", fiatAmount "100"
            // and fiatSymbol "USD" give the amount row "0.5 BTC" with sub-value "≈100 USD". The
            // fee row also uses cryptoSymbol.
            val description = listOfNotNull(
                DialogDetailDescription(
                    label = resources.getString(R.string.sent_to),
                    value = withdrawExternal.sentTo,
                    isBoldValue = true,
                ),
                if (withdrawExternal.destinationTag.trim().isNotEmpty()) {
                    // The tag is trimmed before the check, so a tag of " " leaves the row out.
                    // Reference number and note are checked without trimming.
                    DialogDetailDescription(
                        label = resources.getString(R.string.destination_tag),
                        value = withdrawExternal.destinationTag,
                        isBoldValue = true,
                    )
                } else null,
                DialogDetailDescription(
                    label = resources.getString(R.string.network),
                    value = withdrawExternal.network,
                    isBoldValue = true,
                ),
                if (withdrawExternal.addressWallet != null) {
                    // The name falls back to "" if addressWallet becomes null between the check
                    // and the read.
                    DialogDetailDescription(
                        label = resources.getString(R.string.wallet_name),
                        value = withdrawExternal.addressWallet?.name ?: "",
                        isBoldValue = true,
                    )
                } else null,
                DialogDetailDescription(
                    label = resources.getString(R.string.amount),
                    labelColor = R.color.btz_color_primary,
                    value = "${withdrawExternal.cryptoAmount} ${withdrawExternal.cryptoSymbol}",
                    valueColor = R.color.btz_color_white_alpha95,
                    subValue = "≈${withdrawExternal.fiatAmount} ${withdrawExternal.fiatSymbol}",
                    isBoldValue = true,
                ),
                DialogDetailDescription(
                    label = resources.getString(R.string.fee_in_withdraw),
                    value = "${withdrawExternal.fee} ${withdrawExternal.cryptoSymbol}",
                    isBoldValue = true,
                ),
                if (withdrawExternal.referenceNo.isNotEmpty()) {
                    DialogDetailDescription(
                        label = resources.getString(R.string.reference_no),
                        value = withdrawExternal.referenceNo,
                        isBoldValue = true,
                    )
                } else null,
                if (!withdrawExternal.date.isNullOrEmpty()) {
                    DialogDetailDescription(
                        label = resources.getString(R.string.date_2),
                        value = withdrawExternal.date ?: "",
                        isBoldValue = true,
                    )
                } else null,
                if (withdrawExternal.note.isNotEmpty()) {
                    DialogDetailDescription(
                        label = resources.getString(R.string.note),
                        value = withdrawExternal.note,
                        isBoldValue = true,
                    )
                } else null,
            )

            // The adapter receives a fixed list, so later changes to the fields do not refresh the
            // rows.
            binding.rvDetails.layoutManager = LinearLayoutManager(binding.rvDetails.context)
            binding.rvDetails.adapter = ActivityDetailsAdapter(description)
        } else {
            // The amount row is always added, even for an empty string. Fee, status, date and
            // destination each appear only when non-empty.
            val description = listOfNotNull(
                DialogDetailDescription(
                    label = resources.getString(R.string.amount),
                    labelColor = R.color.btz_color_primary,
                    value = amount,
                    isBoldValue = true,
                ),
                if (fee.isNotEmpty()) {
                    DialogDetailDescription(
                        label = resources.getString(R.string.fee_in_withdraw),
                        value = fee,
                        isBoldValue = true,
                    )
                } else null,
                if (status.isNotEmpty()) {
                    DialogDetailDescription(
                        label = resources.getString(R.string.status),
                        value = status,
                        isBoldValue = true,
                    )
                } else null,
                if (date.isNotEmpty()) {
                    DialogDetailDescription(
                        label = resources.getString(R.string.date_2),
                        value = date,
                        isBoldValue = true,
                    )
                } else null,
                if (destination.isNotEmpty()) {
                    DialogDetailDescription(
                        label = resources.getString(R.string.destination),
                        value = destination,
                        isBoldValue = true,
                    )
                } else null,
            )

            binding.rvDetails.layoutManager = LinearLayoutManager(binding.rvDetails.context)
            binding.rvDetails.adapter = ActivityDetailsAdapter(description)
        }
    }

    /**
     * Stores the data and both names for onConfirm, then asks the user to confirm. This fragment
     * implements the dialog's two-choice interface, so the save happens in onConfirm.
     */
    override fun onSaveAddress(result: WithdrawSuccessData, walletName: String, addressName: String) {
        pendingWithdrawExternal = result
        this.walletName = walletName
        this.addressName = addressName

        // The contact and wallet names are shown trimmed, matching what onConfirm will send. The
        // destination-tag row follows the same trim rule as the receipt list.
        val detailList = listOfNotNull(
            DialogDetailDescription(
                label = resources.getString(R.string.coin_2),
                value = result.cryptoSymbol,
                detailIcon = result.cryptoSymbol,
                isBoldValue = true,
            ),
            DialogDetailDescription(
                label = resources.getString(R.string.network),
                value = result.network,
                isBoldValue = true,
            ),
            DialogDetailDescription(
                label = resources.getString(R.string.address_2),
                value = result.sentTo,
                isBoldValue = true,
            ),
            if (result.destinationTag.trim().isNotEmpty()) {
                DialogDetailDescription(
                    label = resources.getString(R.string.destination_tag),
                    value = result.destinationTag,
                    isBoldValue = true,
                )
            } else null,
            DialogDetailDescription(
                label = resources.getString(R.string.contact_name),
                value = addressName.trim(),
                isBoldValue = true,
            ),
            DialogDetailDescription(
                label = resources.getString(R.string.wallet_name),
                value = walletName.trim(),
                isBoldValue = true,
            ),
        )

        // Shown in childFragmentManager without a tag, with an empty second text.
        ConfirmDetailListDialog(
            resources.getString(R.string.confirm_to_add_contact),
            "",
            detailList
        ).show(childFragmentManager, null)
    }

    /**
     * Opens the address book in SAVE mode, passing this fragment's withdrawExternal rather than
     * result. The change is added to the back stack, so back returns here.
     */
    override fun onSaveWallet(result: WithdrawSuccessData) {
        mainActivity?.let {
            val addressBookFragment = AddressBookFragment().apply {
                withdrawExternal = this@WithdrawSuccessFragment.withdrawExternal
            }
            addressBookFragment.usage = SelectionMode.SAVE
            it.replaceFragmentAnimated(R.id.frameLayout, addressBookFragment, shouldAddToBackStack = true)
        }
    }

    companion object {
        /**
         * Sets only the fields used by the non-external layout. transferType stays DEFAULT and
         * withdrawExternal stays unset.
         */
        fun newInstance(
            title: String?,
            subtitle: String?,
            amount: String,
            fee: String,
            status: String,
            date: String,
            destination: String
        ): WithdrawSuccessFragment {
            return WithdrawSuccessFragment().apply {
                this.title = title
                this.subtitle = subtitle
                this.amount = amount
                this.fee = fee
                this.status = status
                this.date = date
                this.destination = destination
            }
        }
    }
}
