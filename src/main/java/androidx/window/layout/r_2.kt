/*
 * Runs a branch picked by the integer a and casts the untyped b and c to the types that branch
 * expects, so a wrong pairing fails with ClassCastException at run time. The branches pass window
 * layout info to a consumer, refresh fragment views, show the soft keyboard, fire a callback,
 * batch events into a shared cache, report analytics or errors, and complete a deferred value.
 */
package androidx.window.layout

import analytics.EventReporter
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import bridge.ResultChannel
import app.dispatch5.SpotChartLiveFragment
import colors.ColorResolver
import com.obderen.android.gl.R
import com.obderen.android.ui.InfoFragment
import com.obderen.android.utils.HeightWrappingViewPager
import com.zhpan.indicator.IndicatorView
import dashboard.DashboardFragment
import deferred.DeferredState
import deferred.DeferredValue
import events.Event
import app.events.EventCache
import listener.CallbackHolder
import listener.ListenerOwner
import app.account.model.Level1UpdateEvent
import provider.DeferredResult
import provider.ProviderResult
import trading.TradingMode
import User.LayoutInfoConsumer

/**
 * Runs one of several deferred actions; [a] selects the action, [b] and [c] are its arguments.
 */
class r_2(
    val b: Any?,
    val c: Any?,
    val a: Int,
) : Runnable {

    override fun run() {
        // Codes 0 through 7 each select a fixed branch, and any other value, including a negative
        // one, falls through to the error-reporting branch.
        when (a) {
            0 -> {
                val t = b as LayoutInfoConsumer
                val a = c as WindowLayoutInfo
                t.consumer.accept(a)
            }
            1 -> {
                val t = b as SpotChartLiveFragment
                val a = c as Level1UpdateEvent
                val f = t.currentFragment
                // Only an InfoFragment page is updated, and other pages ignore the Level1 event.
                if (f is InfoFragment) f?.bindTicker(t.instrument, a)
            }
            2 -> {
                val t = b as DashboardFragment
                val a = c as TradingMode
                // Nothing happens when assetFragment is null. After recolouring, the pager
                // advances with currentPage++ % bannerCount, so the old value picks the page
                // before the counter grows. For example, with currentPage 5 and bannerCount 3 it
                // shows item 2 and leaves currentPage at 6. bannerCount must be nonzero, or the
                // modulo throws.
                t.assetFragment?.apply {
                    when(a) {
                        // The indicator's checked colour follows the trading mode, so switching
                        // between REAL and SIM recolours it the next time this runs.
                        TradingMode.REAL -> {
                            (binding.secondView as IndicatorView).setCheckedColor(
                                ColorResolver.getColor(
                                    requireContext(), R.color.btz_color_primary
                                )
                            )
                        }
                        TradingMode.SIM -> {
                            (binding.secondView as IndicatorView).setCheckedColor(
                                ColorResolver.getColor(
                                    requireContext(), R.color.bg_simulator_primary_color
                                )
                            )
                        }
                    }
                    (binding.firstView as HeightWrappingViewPager)
                        .setCurrentItem(currentPage++ % bannerCount, true)
                }
            }
            3 -> {
                val t = b as View
                val a = c as Context
                // Focus is requested first because the input method is shown for the view that
                // holds focus, and SHOW_IMPLICIT marks the request as not explicitly made by the
                // user.
                t.requestFocus()
                val imm = a.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(t, InputMethodManager.SHOW_IMPLICIT)
            }

            4 -> {
                // The holder must be a CallbackImpl, or the second cast throws before onCallback
                // runs.
                val t = b as CallbackHolder.Callback
                val a = c as ListenerOwner
                (t as CallbackHolder.CallbackImpl).onCallback()
            }

            5 -> {
                val t = b as Int?
                val a = c as List<Event>
                // A null or unlisted type is skipped, because the type must be absent from
                // IGNORED_TYPES and present in TRACKED_TYPES.
                if (t !in EventCache.IGNORED_TYPES
                    && t in EventCache.TRACKED_TYPES
                ) {
                    // Counting from zero, five calls prepend their batches. The sixth finds
                    // batchCount at 5, clears the whole list, resets the count and drops its own
                    // events.
                    if (EventCache.batchCount >= 5) {
                        EventCache.eventList().clear()
                        EventCache.batchCount = 0
                    } else {
                        // Inserting at index 0 keeps the newest batch ahead of older ones.
                        EventCache.eventList().addAll(0, a)
                        EventCache.batchCount++
                    }
                }

            }

            6 -> {
                val t = b as String
                val a = c as String
                EventReporter.instance
                    .report(t, a)
            }

            7 -> {
                val t = b as DeferredValue<Any>
                val a =
                    c as ProviderResult<Any?, Any>
                var callback: DeferredResult.ResultCallback<in Any?, Any>? = null
                // The state is checked before the lock is taken, so a repeated provide() call
                // throws IllegalStateException and leaves the stored result and callback as they
                // were.
                if (t.state !== DeferredState.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The callback is taken and cleared under the lock, so it runs once and outside
                // the lock; nothing is called if none was set.
                synchronized(t) {
                    callback = t.callback
                    t.callback = null
                    t.state = a
                }
                callback?.onResult(a)
            }

            else -> {
                val t = b as ResultChannel.ResultReporter
                val a = c as Exception
                // Only the exception's toString() text is passed on.
                t.report(a.toString(), "", "")
            }
        }

    }
}
