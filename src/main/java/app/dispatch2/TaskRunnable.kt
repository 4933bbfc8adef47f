/*
 * Runs a deferred action chosen by an integer kind, so one Runnable type can be posted for several
 * unrelated jobs. Each call to run does exactly one branch, depending only on the target and kind
 * given at construction. The branches cover recreating an activity, committing preferences,
 * reloading stored spot market pairs into a view model, building the trade screen's tabs and
 * pager, showing a verification dialog and answering a Flutter method call.
 */
package app.dispatch2

import android.app.Activity
import android.widget.TextView
import android.view.LayoutInflater
import android.content.SharedPreferences
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.LifecycleEventDispatcher
import com.google.gson.reflect.TypeToken
import io.flutter.plugin.common.MethodChannel
import app.client.CoinIconLoader
import helpers.FragmentBindingHelper
import app.account.model.MarketTicker
import app.instrument.market.MarketViewModel
import app.prisafen.TorveLioWebViewFragment
import app.prisafen.MivaToDialogListener
import app.mivato.dialog.KycCheckDialog
import app.trade.ui.CryptoBuyPagerAdapter
import app.trade.ui.PagerSelectAction
import app.trade.ui.PagerSyncAction
import app.trade.ui.PopUpActivityAction
import app.trade.ui.RefreshTabsAction
import app.trade.ui.TabLayoutSelectAction
import app.trade.ui.TabSelectionListener
import app.trade.ui.TradeFragment
import app.trade.ui.TradeSide
import app.trade.ui.TradeTabPageListener
import app.ui.widget.onDebouncedClickListener
import json.GsonProvider

/**
 * Runs one of several unrelated actions chosen by kind. Each branch casts target to the type it
 * expects, so a mismatched pair throws ClassCastException. Any unlisted kind does nothing (kinds
 * 10, 11 and the else branch cast to classes that are in no file; they are dropped).
 */
class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * Nothing is cached between calls, so running the same instance twice repeats the whole
     * branch.
     */
    override fun run() {
        when (kind) {
            // The activity is torn down and rebuilt, so any state not saved through the normal
            // save-state path is lost.
            0 -> ActivityCompat.recreate(target as Activity)
            3 -> {
                val activity = target as MainActivity
                MainActivity.runPostedTask(activity)
            }
            4 -> {
                // Writes synchronously on whichever thread runs this task, and the boolean result
                // of commit is ignored.
                val editor = target as SharedPreferences.Editor
                editor.commit()
            }
            5 -> {
                val vm = target as MarketViewModel
                // A missing key gives a fresh empty ArrayList; a string Gson cannot parse gives
                // emptyList; a JSON null also makes fromJson return null and falls back to the
                // empty ArrayList.
                val pairs: List<MarketTicker> = SharedPrefUtil.readString("market_pairs_spot")?.let { encoded ->
                    try {
                        GsonProvider.gson.fromJson<List<MarketTicker>>(
                            encoded,
                            object : TypeToken<ArrayList<MarketTicker>>() {}.type,
                        )
                    } catch (exception: Exception) {
                        // Bad stored data is swallowed here, so callers see an empty market list
                        // rather than a crash.
                        emptyList()
                    }
                } ?: ArrayList()
                // The view model always gets its own mutable ArrayList, whichever fallback
                // produced the list.
                vm.primaryInstruments = ArrayList(ArrayList(pairs))
                // Set only after primaryInstruments is assigned, so observers of the refresh flag
                // read the new list.
                vm.isRefreshed.setValue(true)
            }
            7 -> {
                val fragment = target as TradeFragment
                // Ordinal 0 gets the sell title and ordinal 1 the buy title; any other ordinal
                // leaves the icon and title as they were.
                when (fragment.tradeSide.ordinal) {
                    0 -> {
                        // With no selected instrument, neither the coin icon nor the title
                        // changes.
                        SharedPrefs.getSelectedInstrument()?.let { instrument ->
                            CoinIconLoader.setSymbolIcon(fragment.binding.imgCoin, instrument.product1Symbol)
                            fragment.binding.title.text = fragment.requireContext().getString(
                                R.string.sell_title_descr,
                                FragmentBindingHelper.instrumentPair(instrument),
                            )
                            Unit
                        }
                    }
                    1 -> {
                        SharedPrefs.getSelectedInstrument()?.let { instrument ->
                            CoinIconLoader.setSymbolIcon(fragment.binding.imgCoin, instrument.product1Symbol)
                            fragment.binding.title.text = fragment.requireContext().getString(
                                R.string.buy_title_descr,
                                FragmentBindingHelper.instrumentPair(instrument),
                            )
                            Unit
                        }
                    }
                }
                // Taps within 1500 ms of the previous one are dropped, so the pop-up action does
                // not run twice on a double tap.
                fragment.binding.cancelSlide.onDebouncedClickListener(
                    1500L,
                ) { PopUpActivityAction(fragment).invoke() }
                // The pager gets a new adapter on every run, tied to the fragment's child fragment
                // manager and lifecycle.
                fragment.binding.vpTrade.adapter =
                    CryptoBuyPagerAdapter(fragment.getChildFragmentManager(), fragment.getLifecycle())
                fragment.binding.tabTrade.setElevation(0.03f)
                val marketTab = fragment.binding.tabTrade.newTab()
                marketTab.setText(fragment.requireContext().getString(R.string.tab_buy_market))
                val limitTab = fragment.binding.tabTrade.newTab()
                limitTab.setText(fragment.requireContext().getString(R.string.tab_buy_limit))
                val stopTab = fragment.binding.tabTrade.newTab()
                stopTab.setText(fragment.requireContext().getString(R.string.tab_buy_stop))
                fragment.binding.tabTrade.addTab(marketTab)
                fragment.binding.tabTrade.addTab(limitTab)
                fragment.binding.tabTrade.addTab(stopTab)
                // Loops over every tab in the layout, not only the three just added. Any tab that
                // was already present also gets a custom view and background.
                for (position in 0 until fragment.binding.tabTrade.getTabCount()) {
                    val tabView =
                        LayoutInflater.from(fragment.getContext()).inflate(R.layout.custom_tab_spot, null) as TextView
                    val tab = fragment.binding.tabTrade.getTabAt(position)
                    if (tab != null) {
                        tab.setCustomView(tabView)
                        // The sell selector applies only when the side is SELL; every other side
                        // uses the default selector.
                        if (fragment.tradeSide == TradeSide.SELL) {
                            tab.view.setBackground(
                                ResourcesCompat.getDrawable(
                                    fragment.requireContext().resources,
                                    R.drawable.tab_selector_sell,
                                    null,
                                ),
                            )
                        } else {
                            tab.view.setBackground(
                                ResourcesCompat.getDrawable(
                                    fragment.requireContext().resources,
                                    R.drawable.tab_selector,
                                    null,
                                ),
                            )
                        }
                    }
                }
                // One page listener is shared by both pager actions, so selection and sync report
                // to the same fragment callback.
                val pageListener = TradeTabPageListener(fragment)
                val pagerSelect = PagerSelectAction(
                    fragment.binding.vpTrade,
                    pageListener,
                )
                val pagerSync = PagerSyncAction(
                    fragment.binding.vpTrade,
                    pageListener,
                )
                // The dispatcher instance is not kept here, so whatever it sets up has to happen
                // in its constructor.
                LifecycleEventDispatcher(fragment, pagerSelect, pagerSync)
                val tabListener = TabSelectionListener(fragment)
                val tabSelect = TabLayoutSelectAction(
                    fragment.binding.tabTrade,
                    tabListener,
                )
                val tabRefresh = RefreshTabsAction(
                    fragment.binding.tabTrade,
                    tabListener,
                )
                // The tab listener is registered the same way as the pager listener, which keeps
                // tab and pager wiring parallel.
                LifecycleEventDispatcher(fragment, tabSelect, tabRefresh)
                // Restores the saved page last, after the adapter, tabs and listeners are in
                // place.
                fragment.binding.vpTrade.currentItem = SharedPrefs.getSavedTabPosition()
            }
            8 -> {
                val fragment = target as TorveLioWebViewFragment
                val dialog = KycCheckDialog(MivaToDialogListener(fragment))
                // The dialog goes on the parent fragment manager, so it is not owned by the web
                // view fragment's child manager.
                dialog.show(fragment.getParentFragmentManager(), "")
            }
            12 -> {
                val task = target as MethodChannel.Result
                // Completes the pending Flutter call with a null result; a method channel result
                // should be answered only once.
                task.success(null)
            }
        }
    }
}
