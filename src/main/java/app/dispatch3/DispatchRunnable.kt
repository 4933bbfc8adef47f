package app.dispatch3

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.futures2.FuturesChartLiveFragment
import app.presenter.FeeEvent
import app.presenter.UserIdLoaded
import app.transfer.DepositFragment
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.module.future.ui.customview.ObderenChartView
import com.obderen.android.ui.OrderBookFragment
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.showSuccess
import com.britefen.ymchat.YMChat
import com.britefen.ymchat.YellowBotWebviewFragment
import com.britefen.ymchat.models.YMBotEventResponse
import com.britefen.ymchat.models.YellowCallback
import java.util.Objects

/**
 * One Runnable type serves several unrelated tasks. kind picks the branch, and first and second
 * are cast to the types that branch expects, so a mismatched pair throws ClassCastException when
 * run, not when constructed.
 */
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        // Any kind not listed here, including negative values, falls to the else branch.
        when (kind) {
            7 -> { YMChat.c(first as YellowCallback, second as String) }
            8 -> { YellowBotWebviewFragment.f0(first as YellowBotWebviewFragment, second as YMBotEventResponse) }
            6 -> {
                val registry = first as mi.r_2
                val listener = second
                // A null listener fails here with NullPointerException before the lock is taken,
                // so nothing is removed.
                Objects.requireNonNull(listener, "null reference")
                // Both removals and the follow-up call happen under one lock, so other holders of
                // that lock never see the listener in only one of the two collections.
                synchronized(registry.c.a) {
                    registry.b.remove(listener)
                    registry.a.remove(listener)
                    ni.a_2.c.a(listener)
                }
            }
            5 -> {
                val view = first as View
                val tracker = second as ga.d_2
                // Crash shield: skip while the class is marked as crashing, report anything thrown
                if (!za.a_2.b(ga.d_2::class.java)) {
                    try {
                        // Views other than EditText are ignored without error.
                        if (view is EditText) {
                            tracker.b(view)
                        }
                    } catch (e: Throwable) {
                        za.a_2.a(e, ga.d_2::class.java)
                    }
                }
            }
            4 -> {
                val view = first as View
                val fragment = second as Fragment
                // showSoftInput acts on the focused view, so focus is requested first.
                view.requestFocus()
                val inputMethodManager =
                    fragment.requireContext().getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            3 -> {
                val deposit = first as DepositFragment
                val event = second as FeeEvent
                val bitmap = GeneralHelper.captureViewBitmap(
                    deposit.binding.receiveScreen
                )
                // event must be a UserIdLoaded or the cast throws. For example, user id 42, state
                // label A and no selected network give a name ending in _42_A_null.png.
                val fileName = StringBuilder("examplecorp_deposit_")
                    .append((event as UserIdLoaded).userId).append('_')
                    .append(deposit.getDepositState().getLabel()).append('_')
                    .append(deposit.getWalletState().selectedNetwork?.name).append(".png").toString()
                // The success message appears only when saveImage returns true. A failed save
                // shows nothing here.
                if (deposit.getMainActivity().saveImage(bitmap, fileName)) {
                    val mainActivity = deposit.getMainActivity()
                    val message = deposit.getString(R.string.transfer_receipt_saved_title)
                    mainActivity.showSuccess(message)
                }
            }
            2 -> {
                val chartFragment = first as FuturesChartLiveFragment
                val pair = second as Pair<*, *>
                // Nothing is posted when the order book fragment is absent or of another type.
                val orderBook = chartFragment.orderBookFragment as? OrderBookFragment
                if (orderBook != null) {
                    val firstList = pair.first as List<Any?>
                    val secondList = pair.second as List<Any?>
                    val chartInterval = chartFragment.chartInterval
                    val lastPrice = chartFragment.lastPrice
                    orderBook.postOrderBook(firstList, secondList, chartInterval, 0, lastPrice)
                }
            }
            1 -> {
                val activity = first as Activity
                val chartView = second as ObderenChartView
                val prefs = SharedPrefUtil.prefs
                // Falls back to half the screen when prefs is null or the key is unset. For
                // example, a 2000 px screen at 0.5 gives 1000 px.
                val heightRatio = prefs?.getFloat("chart_height", 0.5f) ?: 0.5f
                val screenHeight = GeneralHelper.getScreenHeight(activity)
                // toInt truncates, so 1999 px at 0.5 gives 999, not 1000.
                val chartHeight = (screenHeight * heightRatio).toInt()
                val currentHeight = chartView.binding.chartContainer.layoutParams.height
                // A layout pass is requested only when the height actually changes.
                if (chartHeight != currentHeight) {
                    val layoutParams = chartView.binding.chartContainer.layoutParams
                    layoutParams.height = chartHeight
                    chartView.binding.chartContainer.requestLayout()
                }
            }
            0 -> {
                val callback = first as h0.f_2.e_2
                val typeface = second as Typeface
                callback.e(typeface)
            }
            else -> {
                val result = first as yo.i_2.d_2
                val value = second
                result.success(value)
            }
        }
    }
}
