/*
 * Exposes one portfolio asset row's views. @JvmField turns each public property into a plain Java
 * field, while the root stays private behind getRoot. The Guideline is an invisible
 * ConstraintLayout anchor, and moving it shifts the views constrained to it.
 */
package app.ui.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding

/** Views of layout_list_portfolio_asset, bound by hand in PortfolioAssetsAdapter. */
class PortfolioAssetRowBinding(
    private val rootView: ConstraintLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val guideline: Guideline,
    @JvmField val iconCrypto: AppCompatImageView,
    @JvmField val imgColorLegend: AppCompatImageView,
    @JvmField val txtBalance: AppCompatTextView,
    @JvmField val txtFiatEstimate: AppCompatTextView,
    @JvmField val txtProductName: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
