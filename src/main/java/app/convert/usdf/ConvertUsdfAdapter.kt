package app.convert.usdf

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.obderen.android.databinding.ConvertUsdfBinding
import androidx.appcompat.content.res.AppCompatResources as ColorResolver
import app.ui.widget.setCheckedChangeListener as setCheckChangeListener
import app.ui.widget.onDebouncedChangedListener as setDelayedTextListener
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal

/**
 * Each row edits the amount of one Stablecoin from items, writing straight into that item and
 * reporting it through onAmountChanged. The available balance is the position's amount minus its
 * hold, read from SharedPrefs. All rows share the isUpdating and isBinding flags.
 */
class ConvertUsdfAdapter(
    private val items: List<Stablecoin>,
    private val owner: LifecycleOwner,
    val onAmountChanged: (Stablecoin) -> Unit
) : RecyclerView.Adapter<ConvertUsdfAdapter.ViewHolder>() {

    // Suppresses listener feedback while views are updated programmatically
    var isUpdating = false
    // Set while onBindViewHolder restores a row's checkbox from its item
    private var isBinding = false
    /**
     * Every view holder created subscribes to this value, with owner as the lifecycle, through an
     * AmountFocusHandler built for that holder. So one change reaches all created rows.
     */
    var checkAll: MutableLiveData<Boolean> = MutableLiveData(
        false
    )

    /**
     * Inner, so the holder and the handlers given it can reach the adapter's shared flags and
     * checkAll.
     */
    inner class ViewHolder(val binding: ConvertUsdfBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /** The select-all box of the sheet ticks or clears this row (its check listener does the rest). */
        fun selectAll(isChecked: Boolean) {
            binding.checkBox.isChecked = isChecked
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_convert_usdf, parent, false
        )
        val binding = ConvertUsdfBinding.bind(view)
        val viewHolder = ViewHolder(binding)
        // A new observer is added for each holder RecyclerView creates. LiveData hands a newly
        // active observer the current value, so a late row also sees the last select-all state.
        checkAll.observe(
            owner,
            Observer(
                AmountFocusHandler(
                    this, viewHolder
                )
            )
        )
        // The item is read from the tag when the text listener runs, not captured here. So a
        // recycled holder acts on whatever item onBindViewHolder bound last.
        binding.edtAmount.setDelayedTextListener(500) {
            val item = binding.edtAmount.tag as Stablecoin
            val parsedText = it
            Log.e("listenWithDelay", isUpdating.toString())
            // Text set by code during bind, Max or the check listener runs with isUpdating true
            // and is ignored here, so it is not taken as typing.
            if (!isUpdating) {
                val newAmount = if (parsedText.isNotBlank()) {
                    // Commas are dropped before parsing: "1,234.5" gives 1234.5. Unparseable text
                    // such as "abc" gives 0.0, as blank text does.
                    parsedText.replace(",", "").toDoubleOrNull() ?: 0.0
                } else {
                    0.0
                }
                item.amount = newAmount
                // The flag is raised before the box is set. That sends the check listener into its
                // second branch, which fills the amount but skips notifyItemChanged.
                isUpdating = true
                // Any positive amount ticks the row; zero unticks it.
                val isChecked = item.amount > 0.0
                if (binding.checkBox.isChecked != isChecked) {
                    binding.checkBox.isChecked = isChecked
                }
                item.isSelected = isChecked
                item.amount = newAmount // the typed amount stays: the box's own listener, just run, filled the whole balance
                // The check listener may have just replaced the field with the full balance, so
                // the typed text is put back. It is only put back when it differs.
                if (binding.edtAmount.text.toString() != parsedText) binding.edtAmount.setText(parsedText)
                isUpdating = false

                // Example: an amount of 10 with a hold of 2.5 gives 7.5. A missing position or a
                // null amount gives 0.
                val availableBalance =
                    SharedPrefs.getAccountPositions()
                        .find { it.productId == item.productId }?.let {
                            it.amount?.minus(
                                it.hold ?: BigDecimal.valueOf(0)
                            )
                        } ?: BigDecimal.valueOf(0)
                val currency = SharedPrefs.getProduct(item.productId)
                // With 7.5 available and 9 typed, the field is reset to the formatted 7.5 and
                // loses focus. item.amount keeps 9 at this point.
                if (availableBalance.toDouble() < item.amount) {
                    binding.edtAmount.setText(
                        GeneralHelper.formatDecimal(
                            availableBalance,
                            currency?.decimalPlaces ?: 2,
                            false
                        )

                    )
                    binding.edtAmount.clearFocus()

                }
                // Called after each handled edit, including a zero amount.
                onAmountChanged(item)
            }
        }
        binding.edtAmount.onFocusChangeListener =
            StableCoinFocusListener(viewHolder, this)

        // The balance and currency are looked up on every check change, so they follow SharedPrefs
        // at that moment.
        binding.checkBox.setCheckChangeListener { isCheck ->
            val item = binding.checkBox.tag as Stablecoin
            val availableBalance =
                SharedPrefs.getAccountPositions()
                    .find { it.productId == item.productId }?.let {
                        it.amount?.minus(
                            it.hold ?: BigDecimal.valueOf(0)
                        )
                    } ?: BigDecimal.valueOf(0)
            val currency = SharedPrefs.getProduct(item.productId)
            Log.e("onCheckChange", isUpdating.toString())

            // This branch handles a change that no other update started, such as a user tap.
            // item.amount becomes the balance whether the box is ticked or not. Only isSelected
            // and the shown text differ: the balance when ticked, formatted zero when unticked.
            if (!isUpdating) {
                isUpdating = true
                item.amount = availableBalance.toDouble()
                item.isSelected = isCheck
                if (isCheck) {
                    binding.edtAmount.setText(
                        GeneralHelper.formatDecimal(
                            availableBalance,
                            currency?.decimalPlaces ?: 2,
                            false
                        )
                    )
                } else {
                    binding.edtAmount.setText(
                        GeneralHelper.formatAmount(
                            0.0,
                            currency?.decimalPlaces ?: 2
                        )
                    )
                    binding.edtAmount.clearFocus()
                }
                isUpdating = false

                // indexOf finds the first item equal to this one. The notify makes RecyclerView
                // rebind the row from the item.
                val position = items.indexOf(item)
                notifyItemChanged(position)
                onAmountChanged(item)
            } else if (!isBinding) {
                item.amount = availableBalance.toDouble()
                item.isSelected = isCheck
                if (isCheck) {
                    binding.edtAmount.setText(
                        GeneralHelper.formatDecimal(
                            availableBalance,
                            currency?.decimalPlaces ?: 2,
                            false
                        )
                    )
                } else {
                    binding.edtAmount.setText(
                        GeneralHelper.formatAmount(
                            0.0,
                            currency?.decimalPlaces ?: 2
                        )
                    )
                    binding.edtAmount.clearFocus()
                }
                onAmountChanged(item)
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int = items.size

    /**
     * The balance is read again on each bind, so a rebind shows current SharedPrefs data.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val assetHolding =
            SharedPrefs.getAccountPositions()
                .find { it.productId == item.productId }

        val availableBalance =
            assetHolding?.let { it.amount?.minus(it.hold ?: BigDecimal.valueOf(0)) }
                ?: BigDecimal.valueOf(0)
        val currency = SharedPrefs.getProduct(item.productId)
        // Both tags point the listeners created in onCreateViewHolder at this position's item.
        holder.binding.edtAmount.tag = item
        holder.binding.checkBox.tag = item

        // With no matching position, the name is null and the icon lookup gets an empty symbol.
        holder.binding.accountPositionName.text = assetHolding?.productSymbol
        holder.binding.accountPositionIcon.setImageResource(
            GeneralHelper.getCoinIconRes(
                assetHolding?.productSymbol ?: ""
            )
        )
        holder.binding.accountPositionBalance.text =
            GeneralHelper.formatDecimal(
                availableBalance,
                currency?.decimalPlaces ?: 2,
                false
            ) + " ${assetHolding?.productSymbol ?: ""}"
        // The click listener is replaced on each bind so it captures this item and balance. With
        // isUpdating raised, ticking the box goes through the check listener's second branch, and
        // the text change is ignored by the text listener.
        holder.binding.txtMax.setOnClickListener {
            isUpdating = true
            item.amount = availableBalance.toDouble()
            item.isSelected = true
            holder.binding.checkBox.isChecked = true
            holder.binding.edtAmount.setText(
                GeneralHelper.formatDecimal(
                    availableBalance,
                    currency?.decimalPlaces ?: 2,
                    false
                )
            )
            holder.binding.edtAmount.clearFocus()

            isUpdating = false
            onAmountChanged(item)
        }
        // isUpdating keeps the setText calls below from counting as typing. isBinding is raised
        // only around the box, so the check listener does nothing then.
        isUpdating = true
        isBinding = true
        holder.binding.checkBox.isChecked = item.isSelected
        isBinding = false
        // An unticked row shows zero even when item.amount is not zero. The check listener's first
        // branch leaves it at the balance when unticking.
        if (!holder.binding.checkBox.isChecked) {
            holder.binding.edtAmount.setText(
                GeneralHelper.formatAmount(
                    0.0,
                    currency?.decimalPlaces ?: 2
                )
            )
        } else {
            holder.binding.edtAmount.setText(
                GeneralHelper.formatAmount(
                    item.amount,
                    currency?.decimalPlaces ?: 2
                )
            )
        }
        // The tint is applied on every bind.
        holder.binding.checkBox.buttonTintList = ColorResolver.getColorStateList(
            holder.binding.checkBox.context, R.color.bg_checkbox_btz
        )
        isUpdating = false // the row is bound: what the user types or ticks next is heard again
    }
}
