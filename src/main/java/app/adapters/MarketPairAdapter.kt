/*
 * Binds a list of MarketTicker rows into a RecyclerView and keeps the rows current as ticker
 * updates arrive. updateItem finds the row for an incoming ticker. It skips the ticker when price,
 * volume and 24-hour change are all unchanged; otherwise it swaps the ticker in and notifies that
 * one position on the UI thread. onCreateViewHolder builds a MarketRowBinding by hand from the
 * inflated row and wraps it in a holder with the weakly held callback. onBindViewHolder fills the
 * row's texts, icon, sign-dependent change color and background.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.account.model.Instrument
import app.account.model.MarketTicker
import app.client.CoinIconLoader
import app.events2.AppEventsUtility
import app.ui.binding.MarketRowBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Locale
import app.adapters.CryptoHolder as MarketPairViewHolder

class MarketPairAdapter(
    items: ArrayList<MarketTicker>,
    callback: MarketPairCallback
) : RecyclerView.Adapter<MarketPairViewHolder>() {
    /**
     * Assigned in onCreateViewHolder from the parent's context, and null until the first holder is
     * created.
     */
    var context: Context? = null
    /**
     * Held weakly, so once the callback object is collected, get() returns null and taps are not
     * delivered.
     */
    val callback: WeakReference<MarketPairCallback>
    var items: ArrayList<MarketTicker> = items
    private val countDecimalsFormat = NumberFormat.getInstance(Locale.getDefault())

    init {
        this.callback = WeakReference(callback)
    }

    /**
     * Futures tickers are matched by product1Symbol and all others by instrumentId; the loop stops
     * at the first match. A ticker with no matching row is ignored, so this method never adds
     * rows.
     */
    fun updateItem(activity: Activity, marketTicker: MarketTicker) {
        var instrument: MarketTicker? = null
        var index = -1

        for (item in items) {
            if (marketTicker.isFutures) {
                if (item.instrument.product1Symbol == marketTicker.instrument.product1Symbol) {
                    instrument = item
                    index = items.indexOf(instrument)
                    break
                }
            } else {
                if (item.instrument.instrumentId == marketTicker.instrument.instrumentId) {
                    instrument = item
                    index = items.indexOf(instrument)
                    break
                }
            }
        }

        if (instrument == null || index == -1) return

        val priceIsSame = instrument.priceOne == marketTicker.priceOne
        val volumeIsSame = instrument.volume == marketTicker.volume
        val changeIsSame = instrument.rolling24HrPxChange == marketTicker.rolling24HrPxChange

        // Identical updates cause no rebind; a change in any one of the three fields, for example
        // volume alone, still replaces the whole ticker.
        if (priceIsSame && volumeIsSame && changeIsSame) {
            return
        }

        // The list is written, and the change notice posted, on the UI thread, where RecyclerView
        // binds it.
        activity.runOnUiThread {
            items[index] = marketTicker
            notifyItemChanged(index)
        }
    }

    override fun onBindViewHolder(viewHolder: MarketPairViewHolder, position: Int) {
        val item = items[position]
        // The click listener reads selectedItem and adapterPosition when tapped, so it reports
        // what the holder shows at that moment rather than at bind time.
        viewHolder.selectedItem = item.instrument


        viewHolder.binding.root.setOnClickListener {
            viewHolder.selectedItem?.let {
                viewHolder.callbackRef.get()?.onItemClicked(it, viewHolder.adapterPosition)
            }
        }

        val locale = Locale.getDefault()

        val decFormat = NumberFormat.getInstance(locale)
        val sym1 = item.instProduct1Symbol

        // The title is shown as the two product symbols joined by a slash, and the icon is looked
        // up by the first symbol only.
        viewHolder.binding.title.text = sym1 + "/" + item.instProduct2Symbol

        CoinIconLoader.setSymbolIcon(viewHolder.binding.imgCrypto, sym1)
        viewHolder.binding.priceOne.text = item.priceOne

        if (item.isFutures) {
            viewHolder.binding.volume.setText(R.string.perpetual_contract)
        } else {
            viewHolder.binding.volume.text = item.volume
        }
        try {
            // Commas are turned into dots before parsing with the default-locale format, and a
            // null parse result counts as 0.0. A negative value such as "-1.25" gets no prefix and
            // the danger color; "2.5" becomes "+2.5%" in the primary color, and zero also gets
            // "+".
            val value = decFormat.parse(item.rolling24HrPxChange.replace(",", ".", false))?.toDouble()
                ?: 0.0
            var prefix = ""
            if (value < 0) {
                prefix = ""
            } else prefix = "+"
            viewHolder.binding.change.text = prefix + item.rolling24HrPxChange + "%"

            viewHolder.binding.change.setTextColor(
                ContextCompat.getColor(
                    viewHolder.context,
                    when {
                        value < 0 -> R.color.btz_color_danger
                        else -> R.color.btz_color_primary
                    }
                )
            )
        } catch (e: Exception) {
            // If parsing throws, the exception is logged and the raw change is shown with a
            // percent sign but no prefix and no new text color.
            AppEventsUtility.logException(e, "Pair Market Adapter")
            viewHolder.binding.change.text = item.rolling24HrPxChange + "%"
        }

        // Comparing with true means a null result picks the second background, the same as false.
        if (SharedPrefUtil.isTorveLioState() == true) {
            viewHolder.binding.rowLayout.setBackgroundResource(R.drawable.bg_instrument_list)
        } else {
            viewHolder.binding.rowLayout.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MarketPairViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_market_adapter, parent, false)
        // Look up the row's views; the first one missing is reported by its id
        var missingId = R.id.change
        val change = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.change)
        if (change != null) {
            missingId = R.id.guideline
            // The guidelines, ll_title_volume and price_two are only checked for presence; they
            // are not passed to the binding.
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
                missingId = R.id.guideline_2
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_2) != null) {
                    missingId = R.id.img_crypto
                    val imgCrypto = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_crypto)
                    if (imgCrypto != null) {
                        missingId = R.id.ll_title_volume
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_title_volume) != null) {
                            // The inflated root is itself the row layout and fills two of
                            // MarketRowBinding's arguments.
                            val rowLayout = view as ConstraintLayout
                            missingId = R.id.price_one
                            val priceOne = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.price_one)
                            if (priceOne != null) {
                                missingId = R.id.price_two
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.price_two) != null) {
                                    missingId = R.id.title
                                    val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                                    if (title != null) {
                                        missingId = R.id.volume
                                        val volume = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.volume)
                                        if (volume != null) {
                                            val binding = MarketRowBinding(
                                                rowLayout,
                                                change,
                                                imgCrypto,
                                                rowLayout,
                                                priceOne,
                                                title,
                                                volume
                                            )
                                            // The holder gets this adapter's weak reference rather
                                            // than the callback itself; context was assigned from
                                            // parent.context above.
                                            return MarketPairViewHolder(
                                                binding,
                                                context!!,
                                                callback
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message gives that id's resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Item ids equal positions, so an id follows the slot rather than the ticker in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * selectedItem is the tapped row's instrument, and position is its adapter position at tap
     * time.
     */
    interface MarketPairCallback {
        fun onItemClicked(selectedItem: Instrument?, position: Int)
    }
}
