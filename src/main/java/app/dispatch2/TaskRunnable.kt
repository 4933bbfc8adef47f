package app.dispatch2

import FallbackLists
import android.app.Activity
import android.os.Build
import android.widget.TextView
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.LifecycleEventDispatcher
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.gson.reflect.TypeToken
import app.channel.ResultChannel
import app.client.CoinIconLoader
import app.dispatch.DispatchHost
import app.format.FragmentBindingHelper
import app.instrument.market.InstrumentInfo
import app.instrument.market.MarketViewModel
import app.prisafen.TorveLioWebViewFragment
import app.prisafen.MivaToDialogListener
import app.mivato.MivaToActivity
import app.mivato.dialog.KycCheckDialog
import app.prefs.PrefsStore
import app.sync.SyncEngine
import app.toggle.ToggleController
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
import app.ui.widget.setDelayedClickListener
import json.GsonProvider

/**
 * Runs one of several unrelated actions chosen by kind. Each branch casts target to the type it
 * expects, so a mismatched pair throws ClassCastException. Kind 6 and any other unlisted value
 * fall to the else branch.
 */
class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                // A finishing activity is left alone rather than recreated.
                if (activity.isFinishing) {
                    return
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate()
                    return
                }
                // Before API 28, relaunch through the ActivityThread via reflection; fall back to recreate().
                var recreatedViaReflection = false
                try {
                    // The reflective path runs only when the needed members resolved. Otherwise
                    // the flag stays false and plain recreate() runs below.
                    if (!RecreateCompat.isReflectionSupported() || RecreateCompat.relaunchMethod != null) {
                        if (RecreateCompat.fallbackThreadField != null || RecreateCompat.fallbackTokenField != null) {
                            val token = RecreateCompat.tokenField[activity]
                            // A null token or thread skips the reflective path, which also ends in
                            // plain recreate().
                            if (token != null) {
                                val thread = RecreateCompat.threadField[activity]
                                if (thread != null) {
                                    val app = activity.application
                                    val lifecycleHelper = RecreateCompat.LifecycleCallbacks(activity)
                                    // Registered before the relaunch is triggered, so the helper
                                    // is in place for whatever lifecycle events the relaunch
                                    // causes.
                                    app.registerActivityLifecycleCallbacks(lifecycleHelper)
                                    val handler = RecreateCompat.mainHandler
                                    // Posted to the main handler, so it runs only after this
                                    // runnable returns, not during the relaunch call.
                                    handler.post(PostRecreateTask(lifecycleHelper, token))
                                    try {
                                        if (RecreateCompat.isReflectionSupported()) {
                                            RecreateCompat.relaunchMethod.invoke(
                                                thread, token, null, null, 0, false, null, null, false, false,
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } catch (t: Throwable) {
                                        // Cleanup is posted on failure too, so the callbacks
                                        // registered above are dealt with on both paths. The
                                        // rethrow lands in the outer catch, which falls back to
                                        // recreate().
                                        RecreateCompat.mainHandler.post(PostRecreateCleanup(app, lifecycleHelper))
                                        throw t
                                    }
                                    // Same handler as PostRecreateTask, so this cleanup is queued
                                    // behind it.
                                    handler.post(PostRecreateCleanup(app, lifecycleHelper))
                                    recreatedViaReflection = true
                                }
                            }
                        }
                    }
                } catch (ignored: Throwable) {
                    // Any failure here, including the rethrow above, falls back to recreate().
                    recreatedViaReflection = false
                }
                if (!recreatedViaReflection) {
                    activity.recreate()
                }
            }
            1 -> {
                val bar = target as ContentLoadingProgressBar
                bar.b = false
                bar.a = -1L
                // 8 is View.GONE.
                bar.setVisibility(8)
            }
            2 -> {
                // Loads the emoji font and reports the metadata, or the failure, to the pending callback.
                val task = target as androidx.emoji2.text.k_2.b_2
                // If task.h is already null there is no one to report to, so no font is loaded.
                synchronized(task.d) {
                    if (task.h == null) return
                }
                try {
                    val fontInfo: o0.m_2 = task.d()
                    val resultCode = fontInfo.e
                    if (resultCode == 2) {
                        synchronized(task.d) {
                        }
                    }
                    // Any nonzero result becomes an exception, which the catch below reports
                    // through task.h.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadataRepo = try {
                        // Each a(...) call is paired with b() in a finally, so the nesting stays
                        // balanced even when a step throws.
                        n0.l_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = i0.e_2.a.b(task.a, arrayOf(fontInfo), 0)
                        val rawFont = i0.l_2.e(task.a, fontInfo.a)
                        if (rawFont == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            n0.l_2.a_2.a("EmojiCompat.MetadataRepo.create")
                            val metadata = androidx.emoji2.text.m_2.a(rawFont)
                            androidx.emoji2.text.n_2(typeface, metadata)
                        } finally {
                            n0.l_2.a_2.b()
                        }
                    } finally {
                        n0.l_2.a_2.b()
                    }
                    // The callback is called under the lock and only if still set. task.b() runs
                    // after both success and failure.
                    synchronized(task.d) {
                        task.h?.b(metadataRepo)
                    }
                    task.b()
                } catch (t: Throwable) {
                    synchronized(task.d) {
                        task.h?.a(t)
                    }
                    task.b()
                }
            }
            3 -> {
                val activity = target as MainActivity
                MainActivity.runPostedTask(activity)
            }
            4 -> {
                val editor = target as PrefsStore.PreferenceEditor
                editor.editor.commit()
            }
            5 -> {
                val vm = target as MarketViewModel
                // A missing key yields an empty list. A stored value that fails to parse is
                // replaced by FallbackLists.forException.
                val pairs: List<InstrumentInfo> = SharedPrefUtil.readString("market_pairs_spot")?.let { encoded ->
                    try {
                        GsonProvider.gson.c<List<InstrumentInfo>>(
                            encoded,
                            object : TypeToken<ArrayList<InstrumentInfo>>() {}.type,
                        )
                    } catch (exception: Exception) {
                        FallbackLists.forException(exception)
                    }
                } ?: ArrayList()
                vm.primaryInstruments = ArrayList(ArrayList(pairs))
                // Set only after primaryInstruments is assigned, so anything reacting to it sees
                // the new list.
                vm.isRefreshed.k(true)
            }
            7 -> {
                val fragment = target as TradeFragment
                // Ordinal 0 shows the sell title and 1 the buy title; any other ordinal leaves the
                // title as is. With no selected instrument, the icon and title are unchanged.
                when (fragment.tradeSide.ordinal) {
                    0 -> {
                        SharedPrefs.getSelectedInstrument()?.let { instrument ->
                            CoinIconLoader.setSymbolIcon(fragment.binding.imgCoin, instrument.product1Symbol)
                            fragment.binding.title.text = fragment.requireContext().getString(
                                R.string.sell_title_descr,
                                FragmentBindingHelper.getInstrumentLabel(instrument),
                            )
                            Unit
                        }
                    }
                    1 -> {
                        SharedPrefs.getSelectedInstrument()?.let { instrument ->
                            CoinIconLoader.setSymbolIcon(fragment.binding.imgCoin, instrument.product1Symbol)
                            fragment.binding.title.text = fragment.requireContext().getString(
                                R.string.buy_title_descr,
                                FragmentBindingHelper.getInstrumentLabel(instrument),
                            )
                            Unit
                        }
                    }
                }
                // Clicks on cancelSlide go through a 1500 ms delay.
                setDelayedClickListener(
                    fragment.binding.cancelSlide,
                    1500L,
                    PopUpActivityAction(fragment),
                )
                fragment.binding.vpTrade.adapter =
                    CryptoBuyPagerAdapter(fragment.getChildFragmentManager(), fragment.getLifecycle())
                fragment.binding.tabTrade.setElevation(0.03f)
                val marketTab = fragment.binding.tabTrade.j()
                marketTab.e(fragment.requireContext().getString(R.string.tab_buy_market))
                val limitTab = fragment.binding.tabTrade.j()
                limitTab.e(fragment.requireContext().getString(R.string.tab_buy_limit))
                val stopTab = fragment.binding.tabTrade.j()
                stopTab.e(fragment.requireContext().getString(R.string.tab_buy_stop))
                // Tabs are added in the order market, limit, stop, so positions 0 to 2 map to
                // those tabs.
                fragment.binding.tabTrade.b(marketTab)
                fragment.binding.tabTrade.b(limitTab)
                fragment.binding.tabTrade.b(stopTab)
                // Each tab gets its own inflated view. Sell uses the sell selector and every other
                // side uses the default one.
                for (position in 0 until fragment.binding.tabTrade.getTabCount()) {
                    val tabView =
                        LayoutInflater.from(fragment.getContext()).inflate(R.layout.custom_tab_spot, null) as TextView
                    val tab = fragment.binding.tabTrade.i(position)
                    if (tab != null) {
                        tab.c(tabView)
                        if (fragment.tradeSide == TradeSide.SELL) {
                            tab.g.setBackground(
                                ResourcesCompat.getDrawable(
                                    fragment.requireContext().resources,
                                    R.drawable.tab_selector_sell,
                                    null,
                                ),
                            )
                        } else {
                            tab.g.setBackground(
                                ResourcesCompat.getDrawable(
                                    fragment.requireContext().resources,
                                    R.drawable.tab_selector,
                                    null,
                                ),
                            )
                        }
                    }
                }
                val pageListener = TradeTabPageListener(fragment)
                val pagerSelect = PagerSelectAction(
                    fragment.binding.vpTrade,
                    pageListener,
                )
                val pagerSync = PagerSyncAction(
                    fragment.binding.vpTrade,
                    pageListener,
                )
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
                LifecycleEventDispatcher(fragment, tabSelect, tabRefresh)
                // Set after the adapter is assigned, so the saved position refers to its pages.
                fragment.binding.vpTrade.currentItem = SharedPrefs.getSavedTabPosition()
            }
            8 -> {
                val fragment = target as TorveLioWebViewFragment
                val dialog = KycCheckDialog(MivaToDialogListener(fragment))
                // The dialog is shown with an empty tag.
                dialog.show(fragment.getParentFragmentManager(), "")
            }
            9 -> {
                val engine = target as SyncEngine
                // Skipped while CrashShieldHandler marks SyncEngine as crashing. Throwables from
                // the flush are passed to it instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(SyncEngine::class.java)) {
                    try {
                        engine.flushQueue()
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, SyncEngine::class.java)
                    }
                }
            }
            10 -> {
                val host = target as DispatchHost
                // Nothing runs here directly; kind 4 of SecondaryTaskRunnable is queued on the
                // host's dispatcher.
                host.dispatcher.post(SecondaryTaskRunnable(host, 4))
            }
            11 -> {
                val toggle = target as ToggleController
                val binding = toggle.binding
                val isFavorite = toggle.isFavorite
                // Both switches get the same state.
                binding.primarySwitch.applyState(isFavorite)
                binding.secondarySwitch.applyState(isFavorite)
            }
            12 -> {
                val task = target as ResultChannel.Callback
                // The callback completes with a null result.
                task.success(null)
            }
            else -> MivaToActivity.runDeferred(target as MivaToActivity)
        }
    }
}
