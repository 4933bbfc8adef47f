/*
 * Shows a list of open orders as RecyclerView rows. onCreateViewHolder inflates the row layout,
 * confirms every child view exists and wraps them in a LevelCardBinding. onBindViewHolder looks up
 * the order's instrument in SharedPrefs to get symbols and decimal precision, then formats price,
 * quantity and time. It also switches between a cancel button and a status label based on the
 * order status. The context is captured when holders are created, and RecyclerView always creates
 * a holder before binding it, so bind can read it. Taps are passed to listener objects built from
 * this adapter, the holder and the order.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.model.OpenOrder
import app.client.CoinIconLoader
import app.client.FormatUtilsKt.currentLocale
import app.dispatch4.RecyclerClickListener
import app.ui.binding.LevelCardBinding
import androidx.viewbinding.ViewBindings.findChildViewById as findViewInChildren
import app.ui.widget.setTextViewColor
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class OpenOrderAdapter(
    internal var orders: List<OpenOrder>,
    val callback: OpenOrdersAdapter.OrderActionListener
) : RecyclerView.Adapter<OpenOrderAdapter.OpenOrderViewHolder>() {
    class OpenOrderViewHolder(val binding: LevelCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    /**
     * Null until the first onCreateViewHolder call; it is read with ?. in bind.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OpenOrderAdapter.OpenOrderViewHolder {
        this.context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_open_order_2, parent, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.btn_cancel_order
        val btnCancelOrder = findViewInChildren<AppCompatButton>(view, R.id.btn_cancel_order)
        if (btnCancelOrder != null) {
            missingId = R.id.container
            val container = findViewInChildren<ConstraintLayout>(view, R.id.container)
            if (container != null) {
                missingId = R.id.icon_order_side
                val iconOrderSide = findViewInChildren<AppCompatImageView>(view, R.id.icon_order_side)
                if (iconOrderSide != null) {
                    missingId = R.id.lbl_amount
                    val lblAmount = findViewInChildren<AppCompatTextView>(view, R.id.lbl_amount)
                    if (lblAmount != null) {
                        missingId = R.id.lbl_price
                        val lblPrice = findViewInChildren<AppCompatTextView>(view, R.id.lbl_price)
                        if (lblPrice != null) {
                            // Throws ClassCastException if the layout root is not a
                            // ConstraintLayout.
                            val root = view as ConstraintLayout
                            missingId = R.id.status
                            val status = findViewInChildren<AppCompatTextView>(view, R.id.status)
                            if (status != null) {
                                missingId = R.id.txt_cancel_order
                                val txtCancelOrder = findViewInChildren<AppCompatTextView>(view, R.id.txt_cancel_order)
                                if (txtCancelOrder != null) {
                                    missingId = R.id.txt_order_instrument_name
                                    val txtOrderInstrumentName = findViewInChildren<AppCompatTextView>(
                                        view,
                                        R.id.txt_order_instrument_name
                                    )
                                    if (txtOrderInstrumentName != null) {
                                        missingId = R.id.txt_order_price
                                        val txtOrderPrice =
                                            findViewInChildren<AppCompatTextView>(view, R.id.txt_order_price)
                                        if (txtOrderPrice != null) {
                                            missingId = R.id.txt_order_quantity
                                            val txtOrderQuantity =
                                                findViewInChildren<AppCompatTextView>(view, R.id.txt_order_quantity)
                                            if (txtOrderQuantity != null) {
                                                missingId = R.id.txt_order_time
                                                val txtOrderTime =
                                                    findViewInChildren<AppCompatTextView>(view, R.id.txt_order_time)
                                                if (txtOrderTime != null) {
                                                    // The same ConstraintLayout fills the root slot and
                                                    // a later slot of the binding.
                                                    val binding = LevelCardBinding(
                                                        root, btnCancelOrder, container, iconOrderSide, lblAmount,
                                                        lblPrice, root, status, txtCancelOrder,
                                                        txtOrderInstrumentName, txtOrderPrice, txtOrderQuantity,
                                                        txtOrderTime
                                                    )
                                                    return OpenOrderViewHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the last id that
        // was tried into its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * The count tracks the orders list. After orders is reassigned, RecyclerView must be notified
     * before rows refresh.
     */
    override fun getItemCount(): Int {
        return orders.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: OpenOrderViewHolder, position: Int) {
        val it = orders[position]
        // This value is used only as the formatter's locale. The time zone is set separately
        // below.
        val tz = currentLocale()
        val dateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm a", tz)
        // A missing instrument id is looked up as -1. If no instrument is found, both symbols
        // become empty and -1 is used when asking for decimal precision.
        val instrument = SharedPrefs.getInstrumentById(it.instrumentId ?: -1)
        val instrumentId = instrument?.instrumentId ?: -1
        val product1Symbol = instrument?.product1Symbol ?: ""
        val product2Symbol = instrument?.product2Symbol ?: ""
        var price = it.price
        // Matches only the exact, case-sensitive strings "Buy" and "Sell". Any other side leaves
        // the status text and color as they are on the reused holder.
        if (TextUtils.equals(it.side, "Buy")) {
            holder.binding.status.text = context?.getString(R.string.buy) + " " + it.instrumentName
            holder.binding.status.setTextViewColor(R.color.btz_color_primary)
        } else if (TextUtils.equals(it.side, "Sell")) {
            holder.binding.status.text = context?.getString(R.string.sell) + " " + it.instrumentName
            holder.binding.status.setTextViewColor(R.color.btz_color_danger)
        }
        CoinIconLoader.setSymbolIcon(holder.binding.iconOrderSide, product1Symbol)
        val executed = GeneralHelper.formatDecimal(
            it.filledQuantity,
            GeneralHelper.getQuantityDecimals(instrumentId), false
        )
        val total = GeneralHelper.formatDecimal(
            it.quantity,
            GeneralHelper.getQuantityDecimals(instrumentId), false
        )
        // Defaults are reset on every bind because holders are reused. Otherwise a row that once
        // showed a canceled order would keep its hidden button.
        holder.binding.txtCancelOrder.visibility = View.GONE
        holder.binding.btnCancelOrder.visibility = View.VISIBLE
        if (it.status == "Canceled") {
            holder.binding.txtCancelOrder.text = it.status
            holder.binding.txtCancelOrder.visibility = View.VISIBLE
            holder.binding.btnCancelOrder.visibility = View.GONE
        }
        // Fully executed orders show the average price instead of the order price. The Double goes
        // through toString so the BigDecimal gets the short decimal text: 0.1 becomes 0.1, not its
        // long binary expansion. A null average shows as 0.0.
        if (it.status == "FullyExecuted") {
            holder.binding.btnCancelOrder.visibility = View.GONE
            price = BigDecimal((it.averagePrice ?: 0.0).toString())
        }
        holder.binding.txtOrderPrice.text =
            GeneralHelper.formatDecimal(
                price,
                GeneralHelper.getPriceDecimals(instrumentId), false
            ) + " " + product2Symbol
        // With an unknown instrument both symbols are empty, so the label is just "/".
        holder.binding.txtOrderInstrumentName.text = "$product1Symbol/$product2Symbol"
        holder.binding.txtOrderQuantity.text =
            GeneralHelper.formatDecimal(it.quantity, GeneralHelper.getQuantityDecimals(instrumentId), false) + " " + product1Symbol
        // Times are shown in the device's default zone with a 12-hour clock and AM/PM marker.
        // orderTime is read as epoch milliseconds and must be non-null, or !! throws.
        dateFormat.timeZone = TimeZone.getDefault()
        holder.binding.txtOrderTime.text = dateFormat.format(Date(it.orderTime!!))
        // Both listeners are rebuilt on every bind so they carry this holder's current order, not
        // one left over from an earlier position.
        holder.binding.btnCancelOrder.setOnClickListener(RecyclerClickListener(this, holder, it, 2))
        holder.binding.root.setOnClickListener(ItemClickListener(this, holder, it))
    }
}
