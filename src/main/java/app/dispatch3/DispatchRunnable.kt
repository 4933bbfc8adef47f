/*
 * Runs one of several small UI or callback actions chosen by kind, so a single Runnable type can
 * be posted for all of them. first and second are untyped, and each branch casts them to the types
 * it needs. A caller must therefore pair each kind with matching arguments, or run throws
 * ClassCastException. Branches that touch views must run on the main thread, as Android requires.
 */
package app.dispatch3

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.account.model.OrderBookUpdate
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
import io.flutter.plugin.common.MethodChannel

class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        // 0 delivers a typeface, 1 resizes the chart, 2 forwards order book lists, 3 saves a
        // deposit receipt image and 4 opens the keyboard. Any other value completes a Flutter
        // method call.
        when (kind) {
            4 -> {
                val view = first as View
                val fragment = second as Fragment
                // The view gets focus first because the input method is shown for the focused
                // view.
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
                // second must really be a UserIdLoaded for this cast. With user id 42, symbol BTC
                // and network TRC20, the name ends in "_42_BTC_TRC20.png"; a null network appends
                // the text "null".
                val fileName = StringBuilder("examplecorp_deposit_")
                    .append((event as UserIdLoaded).userId).append('_')
                    .append(deposit.position.productSymbol).append('_')
                    .append(deposit.deposit.network?.name).append(".png").toString()
                // The success message appears only when saving returns true; a false result shows
                // nothing.
                if (deposit.mainActivity.saveImage(bitmap, fileName)) {
                    val mainActivity = deposit.mainActivity
                    val message = deposit.getString(R.string.transfer_receipt_saved_title)
                    mainActivity.showSuccess(message)
                }
            }
            2 -> {
                val chartFragment = first as FuturesChartLiveFragment
                val pair = second as Pair<*, *>
                // Skipped when the order book child is absent or of another type. The pair's lists
                // are cast unchecked, so wrong element types fail only when they are read.
                val orderBook = chartFragment.orderBookFragment as? OrderBookFragment
                if (orderBook != null) {
                    val firstList = pair.first as List<OrderBookUpdate>
                    val secondList = pair.second as List<OrderBookUpdate>
                    val chartInterval = chartFragment.chartInterval
                    val lastPrice = chartFragment.lastPrice
                    orderBook.postOrderBook(firstList, secondList, chartInterval, 0, lastPrice)
                }
            }
            1 -> {
                val activity = first as Activity
                val chartView = second as ObderenChartView
                val prefs = SharedPrefUtil.prefs
                // This is a fraction of screen height and falls back to 0.5 when prefs or the key
                // is missing. A 2000 px screen at 0.5 gives 1000 px.
                val heightRatio = prefs?.getFloat("chart_height", 0.5f) ?: 0.5f
                val screenHeight = GeneralHelper.getScreenHeight(activity)
                val chartHeight = (screenHeight * heightRatio).toInt()
                val currentHeight = chartView.binding.frame.layoutParams.height
                // Layout is requested only when the height changes, which avoids a needless layout
                // pass.
                if (chartHeight != currentHeight) {
                    val layoutParams = chartView.binding.frame.layoutParams
                    layoutParams.height = chartHeight
                    chartView.binding.frame.requestLayout()
                }
            }
            0 -> {
                val callback = first as ResourcesCompat.FontCallback
                val typeface = second as Typeface
                callback.onFontRetrieved(typeface)
            }
            else -> {
                val result = first as MethodChannel.Result
                val value = second
                result.success(value)
            }
        }
    }
}
