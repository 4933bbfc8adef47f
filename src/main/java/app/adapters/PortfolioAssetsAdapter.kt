/*
 * Lists portfolio assets, each row showing the coin icon, a color or icon legend, the coin amount
 * and its value in the user's selected fiat currency. The currency code and its product info are
 * read once from SharedPrefs at construction, so a later change of the selected currency shows
 * only in a newly built adapter. onCreateViewHolder finds each required child view and wraps them
 * in a PortfolioAssetRowBinding, throwing if one is missing. onBindViewHolder masks amounts when
 * hideBalance is set and decides which text takes the main and secondary lines, and updateData
 * swaps the list and rebinds every row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.account.model.Product
import app.ui.binding.PortfolioAssetRowBinding
import app.ui.util.findViewInChildren
import app.wallet.Asset
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal

/**
 * hideBalance is read on each bind, so a change to it shows only after rows are rebound, e.g.
 * through updateData.
 */
class PortfolioAssetsAdapter(
    var assets: List<Asset>,
    var hideBalance: Boolean,
    val showSecondaryText: Boolean,
    val onAssetClick: (asset: Asset) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both may be null when nothing is selected; the balance then falls back to 2 decimal places.
     */
    private val currencyCode: String?
    private val currencyInfo: Product?

    class AssetViewHolder(val binding: PortfolioAssetRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        val sharedPrefs = SharedPrefs
        currencyCode = sharedPrefs.getSelectedProduct()?.product
        currencyInfo = sharedPrefs.getProduct(currencyCode)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val assetViewHolder = holder as AssetViewHolder
        val asset = assets[position]

        // Caps the shown coin decimals at 4, e.g. a product with 8 decimals shows 4, while one
        // with 2 keeps 2.
        val decimal = if (asset.productDecimal > 4) 4 else asset.productDecimal

        var amount = ""
        if (!hideBalance) {
            amount =
                if (asset.coinAmount?.signum() != 0) {
                    GeneralHelper.formatDecimal(asset.coinAmount, decimal, false) + " " + asset.product1Symbol
                } else {
                    asset.product1Symbol
                }
        } else {
            // The mask hides any nonzero amount, while a zero amount still shows just the symbol.
            amount =
                if (asset.coinAmount?.signum() != 0) {
                    "********** " + asset.product1Symbol
                } else {
                    asset.product1Symbol
                }
        }

        val binding = assetViewHolder.binding
        binding.iconCrypto.setImageDrawable(asset.coinIcon)

        // The fiat value uses the selected currency's decimal places, or 2 if those are unknown.
        if (!hideBalance) {
            binding.txtBalance.text = GeneralHelper.formatDecimal(
                asset.coinAmountInFiat,
                currencyInfo?.decimalPlaces ?: 2,
                false
            ) + " " + currencyCode
        } else {
            binding.txtBalance.text = "********** $currencyCode"
        }

        // With secondary text, the product name is the main line and the amount goes below it;
        // without it, the amount takes the main line and the second line is removed.
        if (showSecondaryText) {
            binding.txtProductName.text = asset.productName
            binding.txtFiatEstimate.text = amount
            binding.txtFiatEstimate.visibility = View.VISIBLE
        } else {
            binding.txtProductName.text = amount
            binding.txtFiatEstimate.visibility = View.GONE
        }

        // The icon is hidden only for an exact zero; a null amount keeps it visible by the same
        // null != 0 rule.
        if (asset.coinAmount?.signum() != 0) {
            binding.iconCrypto.visibility = View.VISIBLE
        } else {
            binding.iconCrypto.visibility = View.GONE
        }

        // -1 means no legend icon: the image left from a recycled row is cleared and the color is
        // painted, while otherwise background resource 0 clears that color before the icon is set.
        if (asset.coinIconLegend == -1) {
            binding.imgColorLegend.setImageDrawable(null)
            binding.imgColorLegend.setBackgroundColor(asset.coinColorLegend)
        } else {
            binding.imgColorLegend.setBackgroundResource(0)
            binding.imgColorLegend.setImageResource(asset.coinIconLegend)
        }

        // The lambda captures this position's asset and is replaced on each bind.
        binding.container.setOnClickListener {
            onAssetClick(asset)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_portfolio_asset, parent, false)
        // root is passed twice below, as both root and container, and container is the view that
        // receives the click listener in onBindViewHolder.
        val root = view as ConstraintLayout
        // Id of the view currently looked up, reported if it is missing
        var missingId = com.obderen.android.gl.R.id.guideline
        // Each lookup records its id in missingId first, so a null result leaves the run block and
        // the throw after it names that view.
        run bind@{
            val guideline =
                findViewInChildren(view, com.obderen.android.gl.R.id.guideline) as Guideline? ?: return@bind
            missingId = R.id.icon_crypto
            val iconCrypto = findViewInChildren(view, R.id.icon_crypto) as AppCompatImageView? ?: return@bind
            missingId = R.id.img_color_legend
            val imgColorLegend =
                findViewInChildren(view, R.id.img_color_legend) as AppCompatImageView? ?: return@bind
            missingId = R.id.txt_balance
            val txtBalance = findViewInChildren(view, R.id.txt_balance) as AppCompatTextView? ?: return@bind
            missingId = R.id.txt_fiat_estimate
            val txtFiatEstimate =
                findViewInChildren(view, R.id.txt_fiat_estimate) as AppCompatTextView? ?: return@bind
            missingId = R.id.txt_product_name
            val txtProductName =
                findViewInChildren(view, R.id.txt_product_name) as AppCompatTextView? ?: return@bind
            return AssetViewHolder(
                PortfolioAssetRowBinding(
                    root,
                    root,
                    guideline,
                    iconCrypto,
                    imgColorLegend,
                    txtBalance,
                    txtFiatEstimate,
                    txtProductName
                )
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return assets.size
    }

    /** Shows a new asset list. */
    fun updateData(assets: List<Asset>) {
        this.assets = assets
        // The list has no per-item change information, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
