/*
 * Runs the spot trading page: it hosts a SpotChartFragment as a child, shows the selected pair's
 * name and icon, and keeps an open-order count badge. The chosen pair lives in SharedPrefs and is
 * applied through mainActivity.setSpotInstrument. Several paths reach it: the startup fallback,
 * becoming visible, the pairings dialog and UpdateInstrumentListEvent. RxBus events are received
 * on the main thread and added to rxDispose. Visibility drives the data: showing the page reloads
 * assets, subscribes to updates and reloads the chart, and hiding it cancels spotJob.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.View
import app.viewmodel.AssetsViewModel
import app.tabs.VisibilityAwareFragment
import app.dispatch5.SpotChartFragment
import app.dispatch5.SpotOrdersFragment
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentSpotBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.addChildFragment
import app.event.OpenOrdersEvent
import app.event.RefreshOrderListEvent
import app.event.SwitchTradingModeEvent
import app.event.UpdateInstrumentListEvent
import helpers.instrumentPair as pairName
import com.obderen.android.utils.extensions.viewBinding
import app.client.CoinIconLoader
import app.client.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import app.instrument.market.InstrumentViewModel
import app.account.model.Instrument
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.widget.setVisible

class SpotFragment : VisibilityAwareFragment(R.layout.fragment_spot),
    PairingsFragment.Parent {

    /**
     * Kept so the trading-mode handler and visibility changes can reach the chart and its tabs. It
     * is null until onViewCreated runs.
     */
    private var pairingsFragment: SpotChartFragment? = null

    private val binding by viewBinding(FragmentSpotBinding::bind)

    private val spotViewModel: InstrumentViewModel by viewModel()
    private val orderViewModel: AssetsViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        // Refreshes the badge count each time the fragment resumes.
        orderViewModel.loadAssets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new chart child is created and attached for every view creation.
        pairingsFragment = SpotChartFragment()
        addChildFragment(binding.frameProduct.id, pairingsFragment!!)

        // With none saved the page takes the first spot pair, as when it becomes visible: in this
        // (GL) build no bar item shows the page, yet its Buy reads the pair (CryptoBuyMarketFragment).
        (SharedPrefs.getSpotInstrument() ?: SharedPrefs.getSpotInstruments().firstOrNull())
            ?.let { mainActivity?.setSpotInstrument(it, false) }

        // Sets the pair name and icon each time the selected instrument changes. The icon only
        // becomes visible once an instrument has arrived.
        spotViewModel.selectedAccount.observe(viewLifecycleOwner) { instrument ->
            binding.txtNamePair.text = instrument.pairName()
            binding.coinImage.visibility = View.VISIBLE
            CoinIconLoader.setSymbolIcon(binding.coinImage, instrument.product1Symbol)
        }

        // The badge shows the list size, for example three assets give "3".
        orderViewModel.assets.observe(viewLifecycleOwner) { openOrders ->
            binding.orderCount.text = openOrders.size.toString()
        }

        binding.back.setVisible(true)
        binding.back.setOnClickListener { parentFragmentManager.popBackStack() }

        binding.rlSelectPair.setOnClickListener {
            // The dialog's outcome comes back through this fragment's PairingsFragment.Parent
            // methods, onPairingSelected or onCancel.
            PairingsFragment().show(childFragmentManager, null)
        }

        val onOrderBookTapped = View.OnClickListener {
            ClickDispatcher(this, 16).onClick(it) // the orders screen (navigate knows no spot_open_orders)
        }
        binding.orderCount.setOnClickListener(onOrderBookTapped)

        binding.orderCountText.setOnClickListener {
            app.ui.listeners.FragmentClickListener(this, 18).onClick(it)
        }

        RxBus.listen(UpdateInstrumentListEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                GeneralHelper.hideKeyboard(requireContext(), binding.root)
                // Acts only when a pair is saved. It flags the chart for a refresh through
                // REFRESH_CHART_KEY and then re-applies that pair.
                SharedPrefs.getSpotInstrument()?.let { instrument ->
                    SharedPrefUtil.putBoolean("REFRESH_CHART_KEY", true)
                    mainActivity?.setSpotInstrument(instrument, false)
                }
            }
            .addTo(rxDispose)

        RxBus.listen(SwitchTradingModeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                val mode = event.tradingMode
                // Re-styles whichever tab the chart's tab fragment is showing. Orders and Info
                // have their own buttons, and any other child falls back to the order book.
                pairingsFragment?.let { chartFragment ->
                    chartFragment.liveFragment?.let { tabsFragment ->
                        when (tabsFragment.currentFragment) {
                            is SpotOrdersFragment -> tabsFragment.binding.orders.applySelectedStyle()
                            is InfoFragment -> tabsFragment.binding.info.applySelectedStyle()
                            else -> tabsFragment.binding.orderBook.applySelectedStyle()
                        }
                    }
                }
                // Order badge background follows the trading mode
                when (mode.ordinal) {
                    0 -> binding.orderCount.setBackgroundResource(R.drawable.bg_circle_primary)
                    1 -> binding.orderCount.setBackgroundResource(R.drawable.bg_simulator_order)
                }
            }
            .addTo(rxDispose)

        RxBus.listen(OpenOrdersEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { orderViewModel.loadAssets() }
            .addTo(rxDispose)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Showing the page reloads assets, subscribes to updates and reloads the chart URL after
        // clearing it.
        if (visible) {
            orderViewModel.loadAssets()
            spotViewModel.subscribeToUpdates()

            pairingsFragment?.let {
                it.binding.chart.clear()
                it.binding.chart.loadChartUrl()
            }

            // Falls back to the first spot pair only when none is saved. With an empty list,
            // firstOrNull gives null and nothing is set.
            if (SharedPrefs.getSpotInstrument() == null) {
                SharedPrefs.getSpotInstruments().firstOrNull()
                    ?.let { mainActivity?.setSpotInstrument(it, false) }
            }

        } else {
            // Hiding the page stops the update job; a null spotJob is skipped.
            spotViewModel.spotJob?.cancel()
        }
    }

    override fun onPairingSelected(instrument: Instrument) {
        // Both steps run only if mainActivity is present. The refresh event carries the selected
        // pair's instrumentId so order lists can follow it.
        mainActivity?.let {
            it.setSpotInstrument(instrument)
            RxBus.publisher.onNext(RefreshOrderListEvent(instrument.instrumentId))
        }
    }

    override fun onCancel() {
        // nop
    }

}
