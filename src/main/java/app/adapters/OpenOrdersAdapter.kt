/*
 * Fills a RecyclerView with one row per open order, showing the side and instrument, the coin
 * icon, the filled amount and price, the quantity, the price and the local time.
 * onCreateViewHolder inflates row_open_order, looks up each required child by id and wraps them in
 * an OpenOrderRowBinding held by an OrderViewHolder, throwing if any is absent. It also stores the
 * parent's context, which onBindViewHolder later uses for string resources. onBindViewHolder reads
 * the order at the position, resolves its instrument through SharedPrefs for symbols and decimal
 * counts, then switches visibilities by the order's status.
 */
package app.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.account.model.OpenOrder
import app.client.CoinIconLoader
import app.client.FormatUtilsKt.currentLocale
import app.dispatch4.RecyclerClickListener
import app.dispatch4.SwitchClickListener
import app.ui.binding.OpenOrderRowBinding
import androidx.viewbinding.ViewBindings.findChildViewById as findViewInChildren
import app.ui.widget.setTextViewColor
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * orders is read by index on each bind and sized by getItemCount; nothing in this class notifies
 * the adapter when the list is replaced.
 */
class OpenOrdersAdapter(
    var orders: List<OpenOrder>,
    var listener: OrderActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Captured from the parent in onCreateViewHolder, so it is set before any bind; it is used
     * only for getString lookups.
     */
    private var context: Context? = null

    class OrderViewHolder(val binding: OpenOrderRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Not read by onCreateViewHolder, which builds the same holder whatever viewType it
             * receives.
             */
            const val VIEW_TYPE = 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns OrderViewHolder.
        val orderViewHolder = holder as OrderViewHolder
        val binding = orderViewHolder.binding
        val openOrder = orders[position]

        // Day/month/year, then a 12-hour time with an AM/PM marker, with month and marker names
        // taken from currentLocale().
        val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm a", currentLocale())
        val sharedPrefs = SharedPrefs
        // A null instrumentId is looked up as -1; if no instrument is found, both symbols become
        // empty strings and the decimal lookups below receive -1.
        val instrument = sharedPrefs.getInstrumentById(openOrder.instrumentId ?: -1)
        val productName1 = instrument?.product1Symbol ?: ""
        val productName2 = instrument?.product2Symbol ?: ""

        val instrumentId = instrument?.instrumentId ?: -1
        var orderQuantity = openOrder.quantity
        var orderPrice = openOrder.price

        // Only the exact values "Buy" and "Sell" set the label and its color; any other side
        // leaves the status text and color as they were.
        if (TextUtils.equals(openOrder.side, "Buy")) {
            binding.status.text = context?.getString(R.string.buy).plus(" ")
                .plus(openOrder.instrumentName)
            binding.status.setTextViewColor(R.color.btz_color_primary)
        } else if (TextUtils.equals(openOrder.side, "Sell")) {
            binding.status.text = context?.getString(R.string.sell).plus(" ")
                .plus(openOrder.instrumentName)
            binding.status.setTextViewColor(R.color.btz_color_danger)
        }

        // The icon is chosen by the base symbol, product1, which is empty when the instrument is
        // unknown.
        CoinIconLoader.setSymbolIcon(binding.iconOrderSide, productName1)

        // Display the filled quantity and the price
        val openOrderFilledQuantity = openOrder.filledQuantity
        val decimalPlaces = GeneralHelper.getQuantityDecimals(instrumentId)
        val filledQuantityFormatted = GeneralHelper.formatDecimal(
            openOrderFilledQuantity,
            decimalPlaces,
            false
        )
        // Reads the order's own price, before the FullyExecuted branch below can replace
        // orderPrice.
        val price = GeneralHelper.formatDecimal(
            openOrder.price,
            GeneralHelper.getPriceDecimals(instrumentId),
            false
        )
        binding.txtOriginalQuantity.text =
            context?.getString(R.string.open_order_filled, filledQuantityFormatted, price)
        // All three visibilities are reset on each bind because rows are recycled; the status
        // checks below then override them.
        binding.txtOriginalQuantity.visibility = View.VISIBLE
        binding.txtCancelOrder.visibility = View.GONE
        binding.btnCancelOrder.visibility = View.VISIBLE
        // A canceled order shows its status text in place of the cancel button.
        if (openOrder.status == "Canceled") {
            binding.txtCancelOrder.text = openOrder.status
            binding.txtCancelOrder.visibility = View.VISIBLE
            binding.btnCancelOrder.visibility = View.GONE
        }
        // Fully executed orders hide the filled line and show the executed quantity
        if (openOrder.status == "FullyExecuted") {
            // INVISIBLE, not GONE, so the filled line keeps its layout space and the row keeps its
            // shape.
            binding.txtOriginalQuantity.visibility = View.INVISIBLE
            binding.btnCancelOrder.visibility = View.GONE
            // A null executed quantity shows as 0; going through toString keeps the Double's short
            // decimal form, e.g. 0.1 becomes BigDecimal 0.1 rather than its long binary expansion.
            orderQuantity = (openOrder.executedQuantity ?: 0.0).toString().toBigDecimal()
            // and its average fill price, as the orders tab's rows do (a market order's Price is 0)
            orderPrice = (openOrder.averagePrice ?: 0.0).toString().toBigDecimal()
        }
        // The price is followed by the quote symbol (product2) and the quantity by the base symbol
        // (product1).
        binding.txtOrderPrice.text =
            GeneralHelper.formatDecimal(
                orderPrice,
                GeneralHelper.getPriceDecimals(instrumentId),
                false
            ) + " " + productName2

        // This shows just "/" when the instrument is not found.
        binding.txtOrderInstrumentName.text = "$productName1/$productName2"
        binding.txtOrderQuantity.text = GeneralHelper.formatDecimal(
            orderQuantity,
            GeneralHelper.getQuantityDecimals(instrumentId),
            false
        ) + " " + productName1

        // Date reads the timestamp as epoch milliseconds, and the time is shown in the device's
        // default zone; a null timestamp makes the !! throw.
        sdf.timeZone = TimeZone.getDefault()
        binding.txtOrderTime.text = sdf.format(Date(openOrder.timestamp!!))

        // Both listeners are rebuilt on each bind so they carry this row's current order and
        // holder.
        binding.btnCancelOrder.setOnClickListener(SwitchClickListener(this, orderViewHolder, openOrder, 1))
        binding.root.setOnClickListener(RecyclerClickListener(this, orderViewHolder, openOrder, 1))
    }

    /**
     * Each lookup first records its id in missingId, so when a lookup returns null and return@bind
     * leaves the run block, the throw after it names that view. The guideline and label views are
     * only checked for presence and are not kept in the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_open_order, parent, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.btn_cancel_order
        run bind@{
            val btnCancelOrder =
                findViewInChildren(view, R.id.btn_cancel_order) as AppCompatButton? ?: return@bind
            missingId = R.id.guideline
            findViewInChildren(view, R.id.guideline) as Guideline? ?: return@bind
            missingId = R.id.guideline_half
            findViewInChildren(view, R.id.guideline_half) as Guideline? ?: return@bind
            missingId = R.id.icon_order_side
            val iconOrderSide =
                findViewInChildren(view, R.id.icon_order_side) as AppCompatImageView? ?: return@bind
            missingId = R.id.lbl_amount
            findViewInChildren(view, R.id.lbl_amount) as AppCompatTextView? ?: return@bind
            missingId = R.id.lbl_price
            findViewInChildren(view, R.id.lbl_price) as AppCompatTextView? ?: return@bind
            // The inflated root itself must be a ConstraintLayout; otherwise this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            missingId = R.id.status
            val status = findViewInChildren(view, R.id.status) as AppCompatTextView? ?: return@bind
            missingId = R.id.txt_cancel_order
            val txtCancelOrder =
                findViewInChildren(view, R.id.txt_cancel_order) as AppCompatTextView? ?: return@bind
            missingId = R.id.txt_order_instrument_name
            val txtOrderInstrumentName =
                findViewInChildren(view, R.id.txt_order_instrument_name) as AppCompatTextView? ?: return@bind
            missingId = R.id.txt_order_price
            val txtOrderPrice =
                findViewInChildren(view, R.id.txt_order_price) as AppCompatTextView? ?: return@bind
            missingId = R.id.txt_order_quantity
            val txtOrderQuantity =
                findViewInChildren(view, R.id.txt_order_quantity) as AppCompatTextView? ?: return@bind
            missingId = R.id.txt_order_time
            val txtOrderTime =
                findViewInChildren(view, R.id.txt_order_time) as AppCompatTextView? ?: return@bind
            missingId = R.id.txt_original_quantity
            val txtOriginalQuantity =
                findViewInChildren(view, R.id.txt_original_quantity) as AppCompatTextView? ?: return@bind
            // This return leaves onCreateViewHolder itself and skips the throw, so the throw is
            // reached only after a failed lookup.
            return OrderViewHolder(
                OpenOrderRowBinding(
                    root,
                    btnCancelOrder,
                    iconOrderSide,
                    status,
                    txtCancelOrder,
                    txtOrderInstrumentName,
                    txtOrderPrice,
                    txtOrderQuantity,
                    txtOrderTime,
                    txtOriginalQuantity
                )
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Callbacks for a row tap and a cancel request; this class holds the listener but does not
     * call it directly.
     */
    interface OrderActionListener {
        fun onOrderClick(order: OpenOrder)
        fun onCancelOrder(order: OpenOrder)
    }
}
