/*
 * Shows the user's futures order history and trade history in one list that two tabs switch
 * between. onViewCreated subscribes to the view model's order, trade and error streams on the main
 * thread. Then, if both stored API credentials are non-blank, it fires two signed requests whose
 * results are pushed into those streams. Each list that arrives builds a fresh adapter, but the
 * list view only takes it when its tab is selected; later tab clicks attach whichever adapter is
 * cached. selectedTab is the shared state that decides both which adapter is shown and which
 * empty-state message appears.
 */
package app.futures2

import android.os.Bundle
import android.view.View
import app.binance.FuturesViewModel
import com.obderen.android.utils.extensions.viewBinding as fragmentViewBindings
import app.network2.FuturesClient
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.databinding.FragmentFuturesHistoryBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleThrowable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class FuturesHistoryFragment :
    BaseFragment(R.layout.fragment_futures_history) {

    val binding by fragmentViewBindings(FragmentFuturesHistoryBinding::bind)
    private val viewModel: FuturesViewModel by viewModel()

    @JvmField var adapter: FuturesOrderAdapter? = null
    @JvmField var tradeAdapter: FuturesTradeAdapter? = null
    /**
     * Holds either "order" or "trade". The stream callbacks and updateEmptyState compare against
     * these exact strings.
     */
    @JvmField var selectedTab = "order"

    fun handleError(throwable: Throwable) {
        mainActivity?.handleThrowable(throwable)
    }

    /**
     * Selects the order tab. If no order response has arrived yet, adapter is null and the empty
     * state is shown with the order message.
     */
    fun reloadHistory() {
        binding.orderHistory.applySelectedStyle()
        binding.tradeHistory.applyUnselectedStyle()
        selectedTab = "order"

        adapter?.let {
            binding.listHistory.adapter = it

            // Show/hide empty state based on adapter item count
            updateEmptyState(it.itemCount == 0)
        } ?: updateEmptyState(true)
    }

    fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.llNoTransaction.visibility = View.VISIBLE
            binding.listHistory.visibility = View.GONE
            // Any tab value other than "order" falls through to the trade message.
            if (selectedTab == "order") {
                binding.message.text = getString(R.string.currently_you_have_no_order_history)
            } else {
                binding.message.text = getString(R.string.currently_you_have_no_trade_history)
            }
        } else {
            binding.llNoTransaction.visibility = View.GONE
            binding.listHistory.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.llNoTransaction.visibility = View.GONE

        binding.rlToolbar.setBackClickListener {
            mainActivity?.popUpFragment()
        }

        // These subscriptions are made before the requests below start, so results pushed into the
        // streams reach these callbacks. They observe on the main thread because they touch views.
        viewModel.orderList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { orders ->
                    adapter = FuturesOrderAdapter(requireContext(), orders)
                    // The adapter is cached even while the trade tab is showing, so switching to
                    // orders later reuses it without a new request.
                    if (selectedTab == "order") {
                        binding.listHistory.adapter = adapter
                        updateEmptyState(orders.isEmpty())
                    }
                },
                { handleError(it) }
            )
            .addTo(rxDispose)

        viewModel.transferList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { trades ->
                    tradeAdapter = FuturesTradeAdapter(requireContext(), trades)
                    if (selectedTab == "trade") {
                        binding.listHistory.adapter = tradeAdapter
                        updateEmptyState(trades.isEmpty())
                    }
                },
                { handleError(it) }
            )
            .addTo(rxDispose)

        viewModel.errorStream.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { androidError ->
                    handleError(androidError)
                },
                { error ->
                    handleError(error)
                }
            )
            .addTo(rxDispose)

        val apiKeys = SharedPrefUtil.getFuturesApiKeySecret()
        // A missing pair becomes two empty strings, so the single blank check below covers both a
        // null pair and blank parts.
        val apiKey = apiKeys?.first ?: ""
        val apiSecret = apiKeys?.second ?: ""

        if (apiKey.isNotBlank() && apiSecret.isNotBlank()) {
            viewModel.run {
                val recvWindow = receivingWindow
                val recv = GeneralHelper.getServerTimeMillis()
                // The signature is an HMAC-SHA256 of this query string keyed by the secret. The
                // timestamp and recvWindow passed to the call must therefore be these same values;
                // e.g. recv 1000 and window 5000 sign "timestamp=1000&recvWindow=5000".
                val params = "timestamp=$recv&recvWindow=$recvWindow"
                // The call runs on an io thread, and its result or error is forwarded into the
                // view model streams rather than handled here. Its disposable belongs to the view
                // model's disposables, not to this fragment's rxDispose.
                FuturesClient.futuresService.getOrderHistory(
                    SharedPrefUtil.getFuturesApiKeySecret()?.first ?: "",
                    recv,
                    recvWindow,
                    GeneralHelper.hmacSha256(
                        params,
                        SharedPrefUtil.getFuturesApiKeySecret()?.second ?: ""
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { data -> orderList.onNext(data) },
                        { error -> errorStream.onNext(error) }
                    )
                    .addTo(disposables)
            }

            viewModel.run {
                val recvWindow = receivingWindow
                val recv = GeneralHelper.getServerTimeMillis()
                val params = "timestamp=$recv&recvWindow=$recvWindow"
                FuturesClient.futuresService.getTradeHistory(
                    SharedPrefUtil.getFuturesApiKeySecret()?.first ?: "",
                    recv,
                    recvWindow,
                    GeneralHelper.hmacSha256(
                        params,
                        SharedPrefUtil.getFuturesApiKeySecret()?.second ?: ""
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { transferList.onNext(it) },
                        { errorStream.onNext(it) }
                    )
                    .addTo(disposables)
            }
        } else {
            // Without credentials no request is made, so the list stays empty and only the message
            // is shown.
            updateEmptyState(true)
        }

        binding.orderHistory.setOnClickListener {
            reloadHistory()
        }

        binding.tradeHistory.setOnClickListener {
            // Mirrors reloadHistory for the trade tab. selectedTab is set before updateEmptyState
            // so that the trade message is chosen.
            binding.tradeHistory.applySelectedStyle()
            binding.orderHistory.applyUnselectedStyle()
            selectedTab = "trade"
            tradeAdapter?.let {
                binding.listHistory.adapter = it
                updateEmptyState(it.itemCount == 0)
            } ?: updateEmptyState(true)
        }

        // Called last so the order tab starts selected. An adapter cached from an earlier view is
        // attached; otherwise the empty state shows.
        reloadHistory()
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
