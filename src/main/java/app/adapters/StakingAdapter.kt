/*
 * Shows one card per staking group: the coin icons and name, the staking type, up to four term
 * options as radio buttons, and a Stake Now button that reports the checked term together with its
 * group. Holder creation first checks that the layout contains every expected child. Binding then
 * resolves products by id, rebuilds the radio options from the group's terms and preselects the
 * first option still open. Context is captured when a holder is created and is used for string
 * lookups during binding.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.client.CoinIconLoader
import app.staking.StakingConfig
import app.staking.StakingConfigGroup
import com.obderen.android.databinding.StakingItemBinding
import app.ui.inflate.ViewInflater
import app.ui.widget.setVisible
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R

class StakingAdapter(private val items: List<StakingConfigGroup>,
    val onItemSelected: (StakingConfig, StakingConfigGroup) -> Unit)
    : RecyclerView.Adapter<StakingAdapter.StakingViewHolder>() {

    /**
     * Null until onCreateViewHolder runs; while it is null, the type and term labels resolve to
     * null text.
     */
    private var context: Context? = null

    class StakingViewHolder(val binding: StakingItemBinding) : RecyclerView.ViewHolder(binding.root){
        companion object{
            const val viewType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StakingViewHolder {
        context = parent.context
        val view = ViewInflater.inflate(parent, R.layout.layout_list_staking, parent, false,
            "null cannot be cast to non-null type android.view.View")

        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // These lookups make holder creation fail, naming the missing view's resource, if any
        // expected child is absent, before the binding is built.
        val btnStakeNow = requireView<AppCompatButton>(R.id.btn_stake_now)
        requireView<ConstraintLayout>(R.id.cl_coin)
        val imgCoin1 = requireView<AppCompatImageView>(R.id.img_coin1)
        val imgCoin2 = requireView<AppCompatImageView>(R.id.img_coin2)
        requireView<AppCompatTextView>(R.id.lbl_estimated_apy)
        requireView<AppCompatTextView>(R.id.lbl_lock_duration)
        requireView<LinearLayout>(R.id.ll_sold_out)
        val radio = requireView<RadioGroup>(R.id.radio)
        val rb1 = requireView<RadioButton>(R.id.rb1)
        val rb2 = requireView<RadioButton>(R.id.rb2)
        val rb3 = requireView<RadioButton>(R.id.rb3)
        val rb4 = requireView<RadioButton>(R.id.rb4)
        val txtCoin = requireView<AppCompatTextView>(R.id.txt_coin)
        val txtEstimatedApy = requireView<AppCompatTextView>(R.id.txt_estimated_apy)
        val txtSoldOut1 = requireView<AppCompatTextView>(R.id.txt_sold_out1)
        val txtSoldOut2 = requireView<AppCompatTextView>(R.id.txt_sold_out2)
        val txtSoldOut3 = requireView<AppCompatTextView>(R.id.txt_sold_out3)
        val txtSoldOut4 = requireView<AppCompatTextView>(R.id.txt_sold_out4)
        val txtStakingType = requireView<AppCompatTextView>(R.id.txt_staking_type)

        val binding = StakingItemBinding.bind(view)
        return StakingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StakingViewHolder, position: Int) {
        val item = items[position]
        val product1 = SharedPrefs.getProductById(item.productId1 ?: -1)
        val product2 = SharedPrefs.getProductById(item.productId2 ?: -1)

        holder.binding.txtEstimatedApy.text = "**********"

        // Two products give a paired name and both icons; with only the first product, the second
        // icon is hidden.
        if (product1 != null && product2 != null) {
            CoinIconLoader.setSymbolIcon(holder.binding.imgCoin1, product1.product)
            holder.binding.imgCoin2.setVisible(true)
            CoinIconLoader.setSymbolIcon(holder.binding.imgCoin2, product2.product)
            holder.binding.txtCoin.text = "${product1.product}/${product2.product}"
        } else if (product1 != null){
            CoinIconLoader.setSymbolIcon(holder.binding.imgCoin1, product1.product)
            holder.binding.imgCoin2.setVisible(false)
            holder.binding.txtCoin.text = product1.product
        }

        // "fixed" and "flexible", ignoring case, map to localized labels; any other type is shown
        // as received.
        holder.binding.txtStakingType.text = when {
            item.stakingType.equals("fixed", true) -> {
                context?.getString(R.string.staking_locked)
            }
            item.stakingType.equals("flexible", true) -> {
                context?.getString(R.string.staking_flexible)
            }
            else -> {
                item.stakingType
            }
        }

        // Checking a button, whether by code or by touch, performs a click on it. clearCheck
        // reports NO_ID, for which findViewById returns null, so nothing is clicked.
        holder.binding.radio.setOnCheckedChangeListener { group, checkedId ->
            val rb: RadioButton? = holder.binding.radio.findViewById(checkedId)
            rb?.performClick()
        }

        // Fills one radio option from the term at index, hiding the option but keeping its space
        // when the group has fewer terms. Capacity remains when the current cap parses below the
        // total cap, with null or unparsable values read as 0.0: "80" against "100" leaves
        // capacity, while "100" against "100", or both missing, shows the sold-out label. The
        // option is enabled only if active is 1, hasReachedLimit is exactly false and capacity
        // remains.
        val bindRadioOption = bindRadioOption@ { index: Int, rb: RadioButton, txtSoldOut: AppCompatTextView ->
            val fs = item.terms?.getOrNull(index) ?: run {
                rb.visibility = View.INVISIBLE
                return@bindRadioOption
            }
            rb.visibility = View.VISIBLE
            val hasCap = (fs.currentCap?.toDoubleOrNull() ?: 0.0) < (fs.totalCap.toDoubleOrNull() ?: 0.0)
            val enabled = fs.active == 1 && fs.hasReachedLimit == false
            rb.tag = fs
            rb.text = context?.resources?.getQuantityString(R.plurals.days, fs.termInDays, fs.termInDays)
            rb.isEnabled = enabled && hasCap
            // Only the first open option is auto-checked, because later ones see a checked id. For
            // example, with the first term sold out and the second open, rb2 is checked.
            if (enabled && hasCap && holder.binding.radio.checkedRadioButtonId == RadioGroup.NO_ID) {
                holder.binding.radio.check(rb.id)
            }
            txtSoldOut.setVisible(!hasCap)
        }

        // Cleared before the options are bound, so a check left over from the row's previous item
        // does not block the auto-check.
        holder.binding.radio.clearCheck()
        // Bind to RadioButtons
        bindRadioOption(0, holder.binding.rb1, holder.binding.txtSoldOut1)
        bindRadioOption(1, holder.binding.rb2, holder.binding.txtSoldOut2)
        bindRadioOption(2, holder.binding.rb3, holder.binding.txtSoldOut3)
        bindRadioOption(3, holder.binding.rb4, holder.binding.txtSoldOut4)

        holder.binding.btnStakeNow.setOnClickListener {
            val checked: RadioButton? = holder.binding.radio.findViewById(holder.binding.radio.checkedRadioButtonId)
            // With nothing checked, or with a tag that is not a StakingConfig, the tap does
            // nothing.
            val term = checked?.tag as? StakingConfig ?: return@setOnClickListener
            onItemSelected.invoke(term, item)
        }
        // Enabled only when hasSingleTermAvailable is exactly true; null disables it.
        holder.binding.btnStakeNow.isEnabled = item.hasSingleTermAvailable == true
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
