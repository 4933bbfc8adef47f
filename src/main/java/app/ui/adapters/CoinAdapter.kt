/*
 * Shows one row per account position: its product symbol, an icon loaded for that symbol, and a
 * view made visible only on the row matching the selected coin. onCreateViewHolder finds three
 * views in the inflated row and wraps them in a ConstraintTextsBinding. onBindViewHolder fills
 * that binding for each position and attaches a debounced click that passes the row's position to
 * the callback.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.client.CoinIconLoader
import app.account.model.AccountPosition
import app.ui.binding.ConstraintTextsBinding
import app.ui.util.findViewInChildren
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.ui.widget.setVisible
import com.obderen.android.gl.R

class CoinAdapter(
    private val coins: List<AccountPosition>,
    private val selectedCoin: AccountPosition?,
    private val onCoinClick: (AccountPosition) -> Unit
) : RecyclerView.Adapter<CoinAdapter.CoinViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_coin, parent, false)
        // bind the inflated views, failing on the first one that is missing
        var missingId = R.id.check_icon
        val checkIcon = findViewInChildren<AppCompatImageView>(view, R.id.check_icon)
        if (checkIcon != null) {
            missingId = R.id.coin_icon
            val coinIcon = findViewInChildren<AppCompatImageView>(view, R.id.coin_icon)
            if (coinIcon != null) {
                missingId = R.id.coin_title
                val coinTitle = findViewInChildren<AppCompatTextView>(view, R.id.coin_title)
                if (coinTitle != null) {
                    // The cast throws if the row's root is not a ConstraintLayout.
                    val layout = view as ConstraintLayout
                    val binding = ConstraintTextsBinding(layout, checkIcon, coinIcon, coinTitle)
                    return CoinViewHolder(binding)
                }
            }
        }
        // missingId is advanced before each lookup, so if check_icon is found but coin_icon is
        // not, the message names coin_icon.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount() = coins.size

    override fun onBindViewHolder(holder: CoinViewHolder, position: Int) {
        val coin = coins[position]
        holder.binding.start.setText(coin.productSymbol)
        CoinIconLoader.setSymbolIcon(holder.binding.centerText as android.widget.ImageView, coin.productSymbol)
        holder.binding.root.setDebouncedClick(1500L) { onCoinClick(coin) }
        // Matching is by productSymbol. With no selected coin, this view's visibility is left as
        // the layout or an earlier bind set it.
        selectedCoin?.let { holder.binding.end.setVisible(it.productSymbol == coin.productSymbol) }
    }

    class CoinViewHolder(val binding: ConstraintTextsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
