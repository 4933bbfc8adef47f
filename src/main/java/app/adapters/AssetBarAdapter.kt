/*
 * Shows one row per asset with icon, name, legend colour and percentage, plus a coloured bar whose
 * width reflects that asset's share compared with the first asset. Binding fills the views and
 * then posts a type 0 TaskRunnable to the percent label, so the width is computed after layout,
 * when the icon and label widths are known. That runnable reads `parentWidth`, `compact` and
 * `animated` from this adapter. updateData swaps in a new list and redraws every row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.wallet.Asset
import com.obderen.android.gl.R
import com.obderen.android.databinding.LayoutListAssetBarBinding

class AssetBarAdapter(
    var assets: List<Asset>,
    var parentWidth: Int,
    val compact: Boolean
) :
    RecyclerView.Adapter<AssetBarAdapter.AssetBarViewHolder>() {
    /**
     * When true, the posted runnable animates the bar from its current width instead of setting
     * the width at once.
     */
    var animated: Boolean = false

    override fun getItemCount(): Int {
        return assets.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of the icon Drawable, so assets that share one Drawable instance get
        // equal ids.
        return assets[position].coinIcon.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: AssetBarViewHolder, position: Int) {
        val asset: Asset = assets[position]
        // Every bar is scaled against the first asset, so the first row acts as the reference
        // width.
        val firstAsset: Asset = assets[0]

        holder.binding.image.setImageDrawable(asset.coinIcon)
        holder.binding.txtProductName.text = asset.productName
        holder.binding.assetBar.setCardBackgroundColor(asset.coinColorLegend)
        holder.binding.txtPercent.text = asset.coinAmountInFiatPercentage

        // the bar width is set once the labels have been measured
        holder.binding.txtPercent.post(
            TaskRunnable(
                this,
                holder,
                asset,
                firstAsset,
                0
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetBarViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_list_asset_bar, parent, false)
        val binding: LayoutListAssetBarBinding = LayoutListAssetBarBinding.bind(view)
        return AssetBarViewHolder(binding)
    }

    inner class AssetBarViewHolder(val binding: LayoutListAssetBarBinding) :
        RecyclerView.ViewHolder(binding.root)

    /** Shows a new asset list. */
    fun updateData(assets: List<Asset>) {
        this.assets = assets
        notifyDataSetChanged()
    }
}
