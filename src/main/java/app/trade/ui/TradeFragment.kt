/*
 * The trade screen's host fragment. In onViewCreated it subscribes to trading-mode switch events,
 * which are delivered on the main thread to a LiveModeHandler, and it posts a TaskRunnable after
 * 100 ms. onDestroyView undoes both, using pendingRunnable and the CompositeDisposable.
 * notifyParent, called by a CryptoBuyMarketFragment child, pops a fragment off the MainActivity.
 * tradeSide is kept in the arguments.
 */
package app.trade.ui

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import app.client.RxBus
import app.dispatch2.TaskRunnable
import app.dispatch4.SwitchConsumer
import app.event.SwitchTradingModeEvent
import app.util.AppHelpers
import com.obderen.android.MainActivity
import com.obderen.android.databinding.FragmentTradeBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.CryptoBuyMarketFragment
import com.obderen.android.utils.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class TradeFragment : Fragment(R.layout.fragment_trade), CryptoBuyMarketFragment.Parent {
    /**
     * Cast on first use. It throws if the host activity is not a MainActivity.
     */
    val mainActivity by lazy { activity as MainActivity }

    val binding by viewBinding(FragmentTradeBinding::bind)

    var handler = Handler()
    /**
     * Holds the last posted task so that onDestroyView can cancel it. The initial value keeps the
     * field non-null before any post.
     */
    var pendingRunnable: Runnable = BackgroundTask.CLEAR_SESSION
    /** The view's trading-mode subscription (a closed page hears no switch). */
    private val rxDispose = CompositeDisposable()
    /**
     * Stored under the key "tradeSide". Reading it before it has been set fails the cast.
     */
    var tradeSide: TradeSide by TradeArgDelegate(this)

    override fun notifyParent() {
        this.mainActivity.popUpFragment()
    }

    override fun onDestroyView() {
        // Cancels the delayed task posted in onViewCreated, and disposes its subscription, so
        // neither can run after the view is gone.
        this.handler.removeCallbacks(this.pendingRunnable)
        // clear, unlike dispose, leaves the container usable, so a recreated view can add a new
        // subscription.
        this.rxDispose.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        RxBus.observe(SwitchTradingModeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SwitchConsumer(LiveModeHandler(this), 27)).addTo(rxDispose)
        val runnable = TaskRunnable(this, 7)
        this.handler.removeCallbacks(runnable)
        // Recorded before posting, so onDestroyView cancels this exact instance if the view goes
        // away within 100 ms.
        this.pendingRunnable = runnable
        this.handler.postDelayed(runnable, 100L)
    }

    // Keeps the value in the fragment's arguments under the property's name
    class TradeArgDelegate(fragment: Fragment) : ReadWriteProperty<Any?, TradeSide> {
        private final val fragment: Fragment

        init {
            this.fragment = fragment
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): TradeSide {
            return this.fragment.arguments?.get(property.name) as TradeSide
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: TradeSide) {
            var arguments: Bundle? = this.fragment.arguments
            // On the first write with no arguments, a new Bundle is attached so that the value
            // persists.
            if (arguments == null) {
                arguments = Bundle()
                this.fragment.arguments = arguments
            }

            AppHelpers.putBundleValue(arguments, property.name, value)
        }
    }
}
