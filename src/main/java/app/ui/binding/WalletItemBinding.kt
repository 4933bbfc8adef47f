/*
 * Holds the views of one wallet row as the caller passes them, root first; each child view is a
 * JVM field that Java callers read directly, and only the root stays private.
 */
package app.ui.binding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of adapter_wallet, bound by hand in WalletAdapter. */
class WalletItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val amount: AppCompatTextView,
    @JvmField val walletArrow: AppCompatImageView,
    @JvmField val walletComingSoon: AppCompatTextView,
    @JvmField val walletContainerDetails: LinearLayout,
    @JvmField val currency: AppCompatTextView,
    @JvmField val icon: AppCompatImageView,
    @JvmField val title: AppCompatTextView
) : ViewBinding {
    /**
     * The root comes back typed as ConstraintLayout rather than View.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
