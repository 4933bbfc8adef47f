/*
 * Keeps the futures header views up to date from three view models. Position updates set the
 * leverage and margin label. Spot instrument updates set the quote currency and the price line.
 * Futures mark-price updates set the funding rate and start one countdown. The quoteCurrency field
 * is written only by the spot instrument observer and read by updateTicker, so a selectedSpot
 * update that comes first shows a price with no currency. The countdown timer is created at most
 * once per view and is cancelled and cleared in onDestroyView.
 */
package futures.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.checkKycVerified
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showSuccess
import com.obderen.android.databinding.FragmentFuturesHeaderBinding
import app.futures.dialogs.FuturesActionListener
import app.instrument.market.InstrumentViewModel
import app.model2.InstrumentBinance
import app.model2.OpenOrder
import order.OrderParams
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tabs.VisibilityAwareFragment
import app.future.trading.FutureTradingViewModel
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.formatWithDecimals
import app.ui.widget.parseNumberOrZero

class FuturesHeaderFragment : VisibilityAwareFragment(R.layout.fragment_futures_header),
    FuturesActionListener {

    /**
     * Lazy, so the cast runs on first use inside updateTicker, once the fragment is attached. It
     * throws ClassCastException if the parent is not a FuturesFragment. It supplies only
     * pricePrecision.
     */
    private val futureFragment by lazy { parentFragment as FuturesFragment }
    val binding by viewBinding(FragmentFuturesHeaderBinding::bind)

    private val futuresViewModel: InstrumentViewModel by viewModel()

    val chartViewModel: FutureTradingViewModel by viewModel()
    /**
     * Null means no countdown has been started for the current view. onDestroyView resets it so a
     * recreated view can start a new one.
     */
    @JvmField var countDownTimer: CountDownTimer? = null
    /**
     * Stays empty until the first spot instrument update arrives.
     */
    private var quoteCurrency: String = ""

    /**
     * Both color resources are chosen once, when the fragment is constructed.
     */
    private val positiveColorRes =
        if (GeneralHelper.isGlFlavor()) R.color.btz_color_primary else R.color.text_button
    private val negativeColorRes =
        if (GeneralHelper.isGlFlavor()) R.color.red_market else R.color.white

    override fun clearForm() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Messages are observed with viewLifecycleOwner, so they stop once the view is destroyed.
        // They are dropped while mainActivity is null.
        chartViewModel.successMessage
            .observe(
                viewLifecycleOwner,
                Observer {
                    mainActivity?.showSuccess(it)
                },
            )
        chartViewModel.errorMessage.observe(
            viewLifecycleOwner,
            Observer {
                mainActivity?.handleErrorMessage(it)
            },
        )

        // A null position shows "1x". A leverage of 10 shows "10x".
        chartViewModel.positions
            .observe(
                viewLifecycleOwner,
                Observer { newValue ->
                    binding.txtMultiplier.text = "${newValue?.leverage ?: 1}x"
                    // Any margin type containing "isolated", in any case, counts as isolated.
                    // Every other value, null included, shows as crossed.
                    binding.txtPerpetual
                        .text = if (
                        newValue?.marginType?.contains(
                            "isolated",
                            true
                        ) == true
                    ) {
                        getString(R.string.usdt_perpetual_margin, getString(R.string.isolated))
                    } else {
                        getString(R.string.usdt_perpetual_margin, getString(R.string.crossed))
                    }
                },
            )

        // Captured once, before observing, and compared by reference in the observer below.
        val shownPair = futuresViewModel.spotInstrumentLiveData.value
        futuresViewModel.spotInstrumentLiveData
            .observe(
                viewLifecycleOwner,
                Observer {
                    // For an account without verified KYC this overrides the leverage set from
                    // positions each time the spot instrument updates.
                    // The pair this view is handed when it is made anew (a screen over the tabs, as a
                    // spot order's form, closed) asks for no KYC again; a pair chosen since does.
                    if (if (it === shownPair) mainActivity?.isKYCVerified != true else !mainActivity.checkKycVerified()) {
                        // Replaces the leverage text set by the positions observer. Whichever
                        // observer fires last wins.
                        binding.txtMultiplier.text = "20x"
                    }

                    quoteCurrency =
                        it.toInstrument().product2Symbol
                    updateTicker(it)
                },
            )

        // Refreshes only the price line. It does not change quoteCurrency or the leverage text.
        futuresViewModel.selectedSpot
            .observe(
                viewLifecycleOwner,
                Observer {
                    updateTicker(it)
                },
            )

        futuresViewModel.selectedFutures
            .observe(
                viewLifecycleOwner,
                Observer { markPrice ->

                    val fundingRate = markPrice.lastFundingRate ?: "0.0"
                    // A rate of "0.0001" becomes 0.01 and is then passed to formatWithDecimals
                    // with four decimals. A missing rate becomes 0.
                    val fundingRateText = (fundingRate.toFloat() * 100).toString()
                        .formatWithDecimals(4)
                    // Only non-negative values get "+", since negative text already carries its
                    // minus sign.
                    val prefix = if (fundingRateText.parseNumberOrZero() >= 0) "+" else ""

                    binding.txtFundingRate.text = "$prefix$fundingRateText%"

                    // Either time defaults to 0 when null. For example, 1,000,000 minus 400,000
                    // gives 600,000 in the same units as the two times.
                    val timeRemaining = (markPrice.nextFundingTime ?: 0) - (markPrice.time ?: 0)
                    // The countdown is started only once, when the next funding time is known
                    if (countDownTimer == null) {
                        markPrice.nextFundingTime?.let {
                            // ExpiryTimer receives this fragment along with the remaining time.
                            countDownTimer = ExpiryTimer(timeRemaining, this)
                            countDownTimer?.start()
                        }
                    }
                },
            )

        binding
            .txtMultiplier
            .setOnClickListener(app.dispatch4.ClickHandler(this, 7)) // the leverage handler (kind 7); nothing registered it
    }

    override fun onDestroyView() {
        // The timer is cancelled and cleared before the view goes away, so it cannot outlive the
        // binding.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun setLeverage(symbol: String, leverage: Int) {
        // Forwards straight to the trading view model. Its success or error result comes back
        // through the message observers.
        chartViewModel.changeLeverage(symbol, leverage)
    }

    override fun updateEstimate(
        takeProfitOrder: OpenOrder?,
        stopLossOrder: OpenOrder?,
        symbol: String,
        orderType: String?,
        takeProfit: Double,
        stopLoss: Double
    ) {
    }

    override fun showOrderState(orderState: OrderParams?) {
    }

    private fun updateTicker(summary: InstrumentBinance) {
        // A null or non-numeric last price shows as 0. The formatted amount is followed by a space
        // and quoteCurrency.
        val lastPrice = GeneralHelper.formatAmount(
            summary.lastPrice?.toDoubleOrNull() ?: 0.0,
            futureFragment.pricePrecision
        ) +
                " $quoteCurrency"
        binding.txtProduct2.text = lastPrice

        // A missing percent shows as "+0.0%".
        val pricePercent = summary.priceChangePercent?.formatWithDecimals(2) ?: "0.0"

        val prefix = if (pricePercent.parseNumberOrZero() >= 0) "+" else ""

        // Zero uses the positive color, matching the "+" prefix.
        val color = if (pricePercent.parseNumberOrZero() < 0) {
            negativeColorRes
        } else {
            positiveColorRes
        }

        binding.txtPriceChange.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.txtPriceChange.text = "$prefix$pricePercent%"
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
