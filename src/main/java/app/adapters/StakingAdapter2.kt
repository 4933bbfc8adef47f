/*
 * Shows staking products as RecyclerView rows. onCreateViewHolder inflates the row, checks that
 * every required child exists and wraps them in a ConstraintTextGridBinding. The extension
 * properties above give some of that binding's slots row-specific names. onBindViewHolder resolves
 * the item's two products from SharedPrefs to pick icons and a title, then fills in the staking
 * type, amount, interest rate and live interest. It masks the numbers when the item is marked
 * hidden. The context captured at creation is passed to each holder, which also holds the click
 * callback invoked with the bound item.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.client.CoinIconLoader
import app.staking.AvailedProduct
import app.ui.binding.ConstraintTextGridBinding
import app.ui.util.findViewInChildren
import app.ui.widget.setVisible
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal

/** The row's root and its two coin icons (img_coin1, img_coin2) under the names the adapter uses. */
private val ConstraintTextGridBinding.container: ConstraintLayout get() = rootView
/**
 * Both casts throw ClassCastException if the underlying view is not an AppCompatImageView.
 */
private val ConstraintTextGridBinding.divider: AppCompatImageView get() = firstView as AppCompatImageView
private val ConstraintTextGridBinding.separator: AppCompatImageView get() = secondView as AppCompatImageView

/**
 * Items are read by position and never changed here. onItemClick receives the product of whichever
 * row was tapped.
 */
class StakingAdapter2(
    val items: List<AvailedProduct>,
    private val onItemClick: (AvailedProduct) -> Unit
) : RecyclerView.Adapter<StakingAdapter2.StakingViewHolder>() {

    /**
     * Holds the context and callback so bind can reach strings and report clicks without using the
     * adapter's fields.
     */
    class StakingViewHolder(
        val context: Context,
        val binding: ConstraintTextGridBinding,
        val onProductClick: (AvailedProduct) -> Unit
    ) : RecyclerView.ViewHolder(binding.container) {

        companion object {
            const val viewType = 0
        }

    }

    /**
     * Set in onCreateViewHolder. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StakingViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_list_available_staking, parent, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.cl_coin
        // cl_coin and the two guidelines are only checked for presence. They are not kept in the
        // binding.
        if (findViewInChildren<ConstraintLayout>(view, R.id.cl_coin) != null) {
            missingId = R.id.guideline
            if (findViewInChildren<Guideline>(view, R.id.guideline) != null) {
                missingId = R.id.guideline2
                if (findViewInChildren<Guideline>(view, R.id.guideline2) != null) {
                    missingId = R.id.img_coin1
                    val imgCoin1 = findViewInChildren<AppCompatImageView>(view, R.id.img_coin1)
                    if (imgCoin1 != null) {
                        missingId = R.id.img_coin2
                        val imgCoin2 = findViewInChildren<AppCompatImageView>(view, R.id.img_coin2)
                        if (imgCoin2 != null) {
                            missingId = R.id.lbl_amount
                            val lblAmount = findViewInChildren<AppCompatTextView>(view, R.id.lbl_amount)
                            if (lblAmount != null) {
                                missingId = R.id.lbl_apy
                                val lblApy = findViewInChildren<AppCompatTextView>(view, R.id.lbl_apy)
                                if (lblApy != null) {
                                    missingId = R.id.lbl_est_interest
                                    val lblEstInterest =
                                        findViewInChildren<AppCompatTextView>(view, R.id.lbl_est_interest)
                                    if (lblEstInterest != null) {
                                        missingId = R.id.txt_amount
                                        val txtAmount = findViewInChildren<AppCompatTextView>(view, R.id.txt_amount)
                                        if (txtAmount != null) {
                                            missingId = R.id.txt_apy
                                            val txtApy = findViewInChildren<AppCompatTextView>(view, R.id.txt_apy)
                                            if (txtApy != null) {
                                                missingId = R.id.txt_coin
                                                val txtCoin =
                                                    findViewInChildren<AppCompatTextView>(view, R.id.txt_coin)
                                                if (txtCoin != null) {
                                                    missingId = R.id.txt_interest
                                                    val txtInterest =
                                                        findViewInChildren<AppCompatTextView>(view, R.id.txt_interest)
                                                    if (txtInterest != null) {
                                                        missingId = R.id.txt_staking_type
                                                        val txtStakingType = findViewInChildren<AppCompatTextView>(
                                                            view,
                                                            R.id.txt_staking_type
                                                        )
                                                        if (txtStakingType != null) {
                                                            // Throws ClassCastException if the inflated root is
                                                            // not a ConstraintLayout.
                                                            val layout = view as ConstraintLayout
                                                            val binding = ConstraintTextGridBinding(
                                                                layout, imgCoin1, imgCoin2, lblAmount, lblApy,
                                                                lblEstInterest, txtAmount, txtApy, txtCoin,
                                                                txtInterest, txtStakingType, 0
                                                            )
                                                            return StakingViewHolder(context, binding, onItemClick)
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
            }
        }
        // Reached only when a lookup fails. The message names the resource of the last id tried.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: StakingViewHolder, position: Int) {
        val item = items[position]
        // Null product ids are looked up as -1. The symbol falls back to an empty string when the
        // first product is unknown.
        val product1 = SharedPrefs.getProductById(item.productId1 ?: -1)
        val product2 = SharedPrefs.getProductById(item.productId2 ?: -1)
        val symbol = product1?.product ?: ""
        // The title depends on three cases. With both products found, both icons show and the
        // title reads "AAA/BBB". With a product missing but earn data present, a fixed icon and a
        // formatted tier title are used. Otherwise only the first icon shows and the title is "AAA
        // Staking".
        if (product1 != null && product2 != null) {
            CoinIconLoader.setSymbolIcon(holder.binding.divider, symbol)
            holder.binding.separator.setVisible(true)
            CoinIconLoader.setSymbolIcon(holder.binding.separator, product2.product)
            holder.binding.sixthText.text = "${product1.product}/${product2.product}"
        } else if (item.earnDataNew != null) {
            CoinIconLoader.setSymbolIcon(holder.binding.divider, "fdc")
            holder.binding.separator.setVisible(false)
            holder.binding.sixthText.text = item.earnDataNew?.formatTitle(
                holder.context,
                holder.context.getString(R.string.tier) ?: ""
            )
        } else {
            CoinIconLoader.setSymbolIcon(holder.binding.divider, symbol)
            // With the first product unknown as well, the symbol is empty, so the title becomes "
            // Staking".
            holder.binding.separator.setVisible(false)
            holder.binding.sixthText.text = "$symbol Staking"
        }
        // "fixed" and "flexible" are matched ignoring case and mapped to localized labels. Any
        // other type shows referenceType as it is.
        holder.binding.eighthText.text = when {
            item.stakingType.equals("fixed", ignoreCase = true) -> holder.context.getString(
                R.string.staking_locked
            )

            item.stakingType.equals(
                "flexible",
                ignoreCase = true
            ) -> holder.context.getString(R.string.staking_flexible)

            else -> item.referenceType
        }
        // A null flag counts as not hidden, so values are shown.
        val isHidden = item.isValueHidden == true
        // The amount is formatted with the first product's decimal places, or 0 when that product
        // is unknown.
        holder.binding.fourthText.text =
            if (isHidden) "**********" else GeneralHelper.formatDecimal(
                BigDecimal(item.amount),
                product1?.decimalPlaces ?: 0, false
            )
        // The stored rate is a fraction. Scaling "0.05" by 100 gives 5.00, which is formatted with
        // 2 as the decimals argument. "%" is appended even when the value is masked, giving
        // "**********%".
        holder.binding.fifthText.text = buildString {
            append(
                if (isHidden) "**********" else GeneralHelper.formatDecimal(
                    BigDecimal(
                        item.interestRate ?: "0"
                    ).multiply(
                        BigDecimal.valueOf(100)
                    ), 2, false
                )
            )
            append("%")
        }
        // When hidden, the symbol stays visible after the mask. Otherwise a null or blank live
        // interest shows "-".
        holder.binding.seventhText.text =
            if (isHidden) "********** $symbol" else (item.interestLiveFormatted
                ?.takeIf { it.isNotBlank() } ?: "-")
        // The label text takes the product symbol, which may be empty.
        holder.binding.firstText.text = holder.context.getString(R.string.amount_in_btz, symbol)
        // The listener is rebuilt on every bind so the callback gets the item now at this
        // position.
        holder.binding.container.setOnClickListener {
            holder.onProductClick(item)
        }
    }

    /**
     * The count is fixed by the list passed in at construction.
     */
    override fun getItemCount(): Int = items.size


}
