/*
 * Shows a full-screen, non-cancelable dialog that lists one order's details for an instrument as
 * label and value rows in a RecyclerView. The instrument, the order and the isFilled flag are all
 * read from the fragment's arguments bundle, so they must be set before the view is created.
 * isFilled chooses both the set of rows (a filled-trade summary or a pending order) and which
 * buttons appear. Cancelling a pending order hands it to the parent fragment, which must implement
 * Parent, and then dismisses the dialog.
 */
package app.trade.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.model.Instrument
import app.account.model.OpenOrder
import app.client.CoinIconLoader
import app.model.DialogDetailDescription
import app.ui.binding.LabelBinding
import com.obderen.android.databinding.DialogOrderDetailsBinding
import app.ui.util.UiHelpersKt.applyFullScreenDialogLayout
import app.ui.widget.setVisible
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.ObderenLabelTextView
import com.obderen.android.utils.GeneralHelper
import dialog.BaseDialogFragment
import app.util.putBundleValue
import helpers.FragmentBindingHelper
import com.obderen.android.utils.extensions.viewBinding
import java.math.BigDecimal
import kotlin.reflect.KProperty

class OrderDetailsDialog : BaseDialogFragment(R.layout.dialog_order_details) {
    /**
     * Resolved lazily, on the first cancel click. The cast throws if there is no parent fragment
     * or the parent does not implement Parent.
     */
    val parent by lazy { parentFragment as Parent }

    /**
     * Delegated to InstrumentArgument, which stores it in the arguments bundle. It must be
     * assigned before onViewCreated reads it.
     */
    var instrument: Instrument by InstrumentArgument(this)
    /**
     * Delegated to OrderArgument in the same way as instrument, and it too must be set before the
     * view is created.
     */
    var order: OpenOrder by OrderArgument(this)
    /**
     * This is kept in the arguments bundle, so it survives fragment recreation.
     */
    var isFilled: Boolean
        get() = arguments?.getBoolean("isFilled", false) ?: false
        set(value) {
            (arguments ?: Bundle().also { arguments = it }).putBoolean("isFilled", value)
        }
    private val binding by viewBinding(DialogOrderDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout(this)

        // Back presses and outside taps no longer dismiss the dialog; only the close, back or
        // cancel handlers below call dismiss().
        isCancelable = false
        with(binding) {
            title.text = FragmentBindingHelper.instrumentPair(instrument)
            CoinIconLoader.setSymbolIcon(icon, instrument.product1Symbol)
            rvOrderDetails.apply {
                layoutManager = LinearLayoutManager(context)
                adapter =
                    DetailsAdapter(
                        if (isFilled) {
                            // Any side other than exactly "Buy", including null or a different
                            // case, is labelled as sold.
                            val cryptoBuySell =
                                if (order.side == "Buy") {
                                    resources.getString(R.string.bought_crypto, instrument.product1Symbol)
                                } else {
                                    resources.getString(R.string.sold_crypto, instrument.product1Symbol)
                                }
                            // The original quantity is formatted to the instrument's quantity
                            // decimals and followed by the base symbol, giving "<quantity>
                            // <product1Symbol>".
                            val cryptoAmount =
                                GeneralHelper.run {
                                    val qty = getQuantityDecimals(instrument.instrumentId)
                                    "${formatDecimal(order.origQuantity, qty, false)} ${instrument.product1Symbol}"
                                }
                            // Filled orders show five rows in this order: type, average price,
                            // date, fee, and the bought or sold amount. A null averagePrice is
                            // shown as zero.
                            listOf(
                                DialogDetailDescription(label = resources.getString(R.string.order_type_2), value = order.orderType ?: ""),
                                DialogDetailDescription(
                                    label = resources.getString(R.string.price_text),
                                    value = GeneralHelper.run {
                                        "${formatDecimal(BigDecimal.valueOf(order.averagePrice ?: 0.0), getPriceDecimals(instrument.instrumentId), false)} ${instrument.product2Symbol} per ${instrument.product1Symbol}"
                                    },
                                ),
                                DialogDetailDescription(
                                    label = resources.getString(R.string.date_text),
                                    value = GeneralHelper.run {
                                        // A missing timestamp falls back to 0L and is still
                                        // formatted rather than hidden.
                                        formatDateDisplay(order.timestamp ?: 0L, resources)
                                    },
                                ),
                                DialogDetailDescription(
                                    label = resources.getString(R.string.transaction_cost_text),
                                    value = GeneralHelper.run {
                                        "${formatDecimal(order.fee, getPriceDecimals(instrument.instrumentId), false)} ${instrument.product2Symbol}"
                                    },
                                ),
                                DialogDetailDescription(label = cryptoBuySell, value = cryptoAmount),
                            )
                        } else {
                            // Pending orders show six rows: type, pair, price, original quantity,
                            // total cost and date. Total cost is origQuantity times price at price
                            // decimals; for example, quantity 2 at price 150 shows 300.
                            // origQuantity must be non-null or the !! throws.
                            listOf(
                                DialogDetailDescription(
                                    label = resources.getString(R.string.order_type_2),
                                    value = order.orderType ?: "",
                                ),
                                DialogDetailDescription(
                                    label = resources.getString(R.string.pair),
                                    value = FragmentBindingHelper.instrumentPair(instrument),
                                ),
                                DialogDetailDescription(
                                    label = resources.getString(R.string.price_text),
                                    value = GeneralHelper.run {
                                        "${formatDecimal(order.price, getPriceDecimals(instrument.instrumentId), false)} ${instrument.product2Symbol}"
                                    },
                                ),
                                DialogDetailDescription(
                                    label = resources.getString(R.string.amount),
                                    value = GeneralHelper.run {
                                        "${formatDecimal(order.origQuantity, getQuantityDecimals(instrument.instrumentId),false)} ${instrument.product1Symbol}"
                                    },
                                ),
                                DialogDetailDescription(
                                    label = resources.getString(R.string.transaction_cost_text),
                                    value = GeneralHelper.run {
                                        "${formatDecimal(
                                            order.origQuantity!!.multiply(order.price),
                                            getPriceDecimals(instrument.instrumentId),
                                            false,
                                        )} ${instrument.product2Symbol}"
                                    },
                                ),
                                DialogDetailDescription(
                                    label = resources.getString(R.string.date_text),
                                    value = GeneralHelper.run {
                                        formatDateDisplay(order.timestamp ?: 0L, resources)
                                    },
                                ),
                            )
                        },
                    )
            }

            // Filled orders offer only a close button. Pending orders show the cancel container
            // instead, where back just dismisses.
            if (isFilled) {
                cancelContainer.setVisible(false)
                btnClose.setVisible(true)
                btnClose.setOnClickListener {
                    dismiss()
                }
            } else {
                cancelContainer.setVisible(true)
                btnClose.setVisible(false)
                cancel.setOnClickListener {
                    // The parent is notified before dismiss(), so parentFragment is still attached
                    // when the lazy cast first runs.
                    parent.onOrderSelected(order)
                    dismiss()
                }
                back.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Adapter over the fixed list of rows built once in onViewCreated. The list is read-only and
     * never replaced, so no notify calls are needed.
     */
    inner class DetailsAdapter(private val items: List<DialogDetailDescription>) :
        RecyclerView.Adapter<DetailsAdapter.DetailsViewHolder>() {
        inner class DetailsViewHolder(val binding: LabelBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(
            holder: DetailsViewHolder,
            position: Int,
        ) {
            val item = items[position]
            with(holder.binding.label) {
                setLabels(item.label, item.value)
                setSubLabel(item.subLabel)
                // Every row except the last shows a divider. With three items, positions 0 and 1
                // get one and position 2 does not.
                setDividerVisible(position != items.size - 1)
                // subValue and valueColor are applied only when non-null, while setSubLabel is
                // called even when subLabel is null.
                item.subValue?.let { setSubText(it) }
                item.valueColor?.let {
                    setTextColor(it)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): DetailsAdapter.DetailsViewHolder {
            // The root of adapter_activity_details must be a ObderenLabelTextView, or this cast
            // throws.
            val b =
                LabelBinding(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_activity_details,
                        parent,
                        false,
                    ) as ObderenLabelTextView,
                )

            return DetailsViewHolder(b)
        }

        override fun getItemCount(): Int = items.size
    }

    // Keeps the instrument in the fragment's arguments bundle.
    private class InstrumentArgument(private val fragment: Fragment) {
        /**
         * Reads by property name, so the bundle key is "instrument". A missing key yields null and
         * the cast to Instrument throws.
         */
        operator fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): Instrument = fragment.arguments?.get(property.name) as Instrument

        /**
         * Creates and attaches an arguments bundle on the first write, then stores the value under
         * the property name through putBundleValue.
         */
        operator fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: Any?,
        ) {
            var arguments = fragment.arguments
            if (arguments == null) {
                arguments = Bundle()
                fragment.arguments = arguments
            }
            arguments.putBundleValue(property.name, value)
        }
    }

    // Keeps the order in the fragment's arguments bundle.
    private class OrderArgument(private val fragment: Fragment) {
        /**
         * Uses the same bundle scheme as InstrumentArgument, keyed by the property name "order".
         * It throws if nothing was stored.
         */
        operator fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): OpenOrder = fragment.arguments?.get(property.name) as OpenOrder

        /**
         * Like InstrumentArgument.setValue, it creates the arguments bundle on demand before
         * storing the value.
         */
        operator fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: Any?,
        ) {
            var arguments = fragment.arguments
            if (arguments == null) {
                arguments = Bundle()
                fragment.arguments = arguments
            }
            arguments.putBundleValue(property.name, value)
        }
    }

    /**
     * Implemented by the fragment hosting this dialog. It receives the order when the user taps
     * cancel, just before the dialog closes.
     */
    interface Parent {
        fun onOrderSelected(order: OpenOrder)
    }
}
