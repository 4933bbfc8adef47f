/*
 * Lists stable-coin account positions, each with its product's icon and name, its symbol and a
 * balance that may be masked. Taps on a row's convert icon go to a ConvertClickListener. The coins
 * list is replaced or filled from outside, and the adapter calls no notify method itself. The
 * convert icon works only while the row's convert button is enabled, which bind allows only for a
 * known product with a positive amount.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.model.AccountPosition
import adapters.ConvertClickListener as AccountUpdate
import com.obderen.android.databinding.LayoutRvUsdfStableCoinsBinding as ItemSearchPairingsBinding
import app.client.CoinIconLoader
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper

class StableCoinAdapter(val callback: AccountUpdate) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class StableCoinViewHolder(
        val binding: ItemSearchPairingsBinding,
       val listener: AccountUpdate
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.iconConvert.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The tap is gated on the enabled state set in onBindViewHolder. onConvertClick
            // carries no row, so the listener is not told which coin was tapped.
            if (binding.convertButton.isEnabled){
            listener.onConvertClick()}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSearchPairingsBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_rv_usdf_stable_coins, parent, false)
        )
        return StableCoinViewHolder(binding,callback)
    }

    override fun getItemCount(): Int {
        return coins.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val cointViewHolder = viewHolder as StableCoinViewHolder
        val coin = coins[position]
        val product = SharedPrefs.findProduct(coin.productId)
        if (product != null) {
            CoinIconLoader.setSymbolIcon(cointViewHolder.binding.imgCrypto,product.product)
            cointViewHolder.binding.tvTitle.text = product.product
            cointViewHolder.binding.currency.text = coin.productSymbol
            // Formats the amount to the product's decimal places and drops grouping commas, so
            // 1,234.5 parses as 1234.5. Converting is enabled only if the result is above zero.
            var coinAmount = GeneralHelper.formatDecimal(coin.amount, product.decimalPlaces, false).replace(",","").toDouble()
            cointViewHolder.binding.convertButton.isEnabled = coinAmount > 0.0
        } else {
            cointViewHolder.binding.tvTitle.text = ""
            cointViewHolder.binding.currency.text = coin.productSymbol
            cointViewHolder.binding.tvFiatValue.text = ""
            cointViewHolder.binding.convertButton.isEnabled = false
        }
        // With no preferences loaded, the balance is hidden. When balances are shown but the
        // product is unknown, the empty text set above stays.
        val showBal = SharedPrefUtil.prefs?.getBoolean("showBalCrypto",false)?:false
        if (showBal) {
            if (product != null) {
                cointViewHolder.binding.tvFiatValue.text = GeneralHelper.formatDecimal(coin.amount, product.decimalPlaces, false)
            }

        } else {
            cointViewHolder.binding.tvFiatValue.text = "**********"
        }


    }

    var coins = arrayListOf<AccountPosition>()

}
