/*
 * Shows the result of the selected deposit: amount, product, date and a status title and icon
 * chosen from the account's status. It then requests the QR deposit for the account's ticket key
 * and posts the response into the view model's uiState. That state is observed by
 * DepositSuccessStateObserver, which is registered first so it receives the posted
 * DepositLoadedState. Stored deposit data is cleared when the account's ticket matches the saved
 * one.
 */
package app.deposit2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.View
import app.wallet.*
import androidx.fragment.app.Fragment
import com.obderen.android.utils.extensions.viewBinding as fragmentBinding
import app.client.RxBus
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.databinding.FragmentDepositSuccessBinding
import app.deposit.DepositViewModel
import app.deposit.DepositLoadedState
import app.event.FiatWalletRefreshEvent
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.network2.ApiClient
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.widget.formatTicks
import app.ui.widget.onDebouncedClickListener as onThrottleClick

class DepositSuccessFragment : Fragment(R.layout.fragment_deposit_success) {
    private val binding by fragmentBinding(FragmentDepositSuccessBinding::bind)
    /**
     * The cast runs on first access. A parent fragment that is not a DepositView throws
     * ClassCastException there.
     */
    private val host by lazy { parentFragment as DepositView }
    private val viewModel: DepositViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            uiState.observe(
                viewLifecycleOwner,
                DepositSuccessStateObserver(
                    this@DepositSuccessFragment
                )
            )
        }

        // Without a selected account nothing is filled in or requested, and only the done button
        // is wired.
        host.getSelectedAccount()?.let { account ->
            val product = SharedPrefs.getSelectedProduct()?.getProduct()
            binding.amount.text = GeneralHelper.formatDecimal(
                account.amount,
                SharedPrefs.findProduct(product)?.decimalPlaces ?: 2,
                false
            )
            binding.coin.text = product
            // A null createdAt leaves the date text as laid out.
            account.createdAt?.toLong()?.let { date -> binding.date.text = formatTicks(date) }

            // The status match is exact and case-sensitive. Any value other than "Rejected" or
            // "FullyProcessed" shows the generic failure texts.
            when (account.status) {
                "Rejected" -> {
                    binding.title.setText(R.string.deposit_failed)
                    binding.status.setText(R.string.deposit_rejected)
                    binding.imgStatus.setImageResource(R.drawable.ic_failed)
                }
                "FullyProcessed" -> {
                    binding.title.setText(R.string.deposit_successful)
                    binding.status.setText(R.string.transaction_completed)
                    binding.imgStatus.setImageResource(R.drawable.ic_success_deposit)

                    GeneralHelper.logAppsFlyerEvent(
                        requireContext(),
                        "Deposit_fulfilled"
                    )

                    // Only a fully processed deposit publishes the wallet refresh event, for any
                    // RxBus subscriber to reload fiat balances.
                    RxBus.publisher.onNext(FiatWalletRefreshEvent())
                }
                else -> {
                    binding.title.setText(R.string.deposit_failed)
                    binding.status.setText(R.string.deposit_failed)
                    binding.imgStatus.setImageResource(R.drawable.ic_failed)
                }
            }

            val ticketKey = ticketKey(account)
            // The response is handled on the main thread, and errors go through
            // DepositViewModel.onError. The subscription is added to the view model's disposables,
            // so its lifetime follows those disposables rather than this view.
            ApiClient.apiService.createQrDeposit(SharedPrefs.getAccountId(), ticketKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { DepositViewModel.onError(viewModel, it) },
                    onNext = { viewModel.uiState.postValue(DepositLoadedState(it)) }
                )
                .addTo(viewModel.disposables)

            // Clear the stored deposit once its ticket has been shown here
            val ticketId = account.ticketId ?: 0L
            // With no stored ticket nothing is cleared. A null account ticketId becomes 0L and
            // matches only a stored id of 0.
            val transactionId = SharedPrefUtil.getDepositTicket()?.ticketId
            transactionId?.let { txnId ->
                if (ticketId == txnId) {
                    // The fiat transaction list, the ticket and the API response are cleared
                    // together, so no stale part of the stored deposit remains.
                    SharedPrefUtil.saveFiatTrans(arrayListOf())
                    SharedPrefUtil.saveDepositTicket(null)
                    SharedPrefUtil.saveDepositApiResponse(null)
                }
            }
        }



        // Clicks on done are throttled to one per 1500 ms and close the host.
        binding.done.onThrottleClick(1500L) { host.close() }
    }

    companion object {
        /** Read by dispatch4/ObserverForwarder case 9 (the shrunk observer of this screen). */
        @JvmField
        val properties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
