/*
 * Shows one row per wallet type with its title, icon, currency label and balance, and passes the
 * row's wallet type to the callback on a debounced click. onCreateViewHolder finds seven views in
 * the inflated row and passes them to WalletItemBinding. onBindViewHolder then decides for each
 * wallet whether the details block, arrow and coming-soon label appear, and masks every balance
 * when hideBalance is set.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WalletItemBinding
import app.ui.util.findViewInChildren
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.ui.widget.setEnabledAndVisible
import app.ui.widget.setVisible
import com.obderen.android.gl.R

/**
 * context is used only for the USDF label; titles are resolved through each row's own view
 * context. hideBalance and currency apply to every row.
 */
class WalletAdapter(
    private val context: Context,
    private val wallets: Array<WalletType>,
    private val hideBalance: Boolean,
    private val currency: String,
    private val onWalletClick: (WalletType) -> Unit
) : RecyclerView.Adapter<WalletAdapter.WalletViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WalletViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_wallet, parent, false)
        // The cast comes before the checks, so another root type fails with a cast error, not the
        // missing-view message.
        val layout = view as ConstraintLayout
        // bind the inflated views, failing on the first one that is missing
        var missingId = R.id.wallet_amount
        val amount = findViewInChildren<AppCompatTextView>(view, R.id.wallet_amount)
        if (amount != null) {
            missingId = R.id.wallet_arrow
            val walletArrow = findViewInChildren<AppCompatImageView>(view, R.id.wallet_arrow)
            if (walletArrow != null) {
                missingId = R.id.wallet_coming_soon
                val walletComingSoon = findViewInChildren<AppCompatTextView>(view, R.id.wallet_coming_soon)
                if (walletComingSoon != null) {
                    missingId = R.id.wallet_container_details
                    val walletContainerDetails =
                        findViewInChildren<LinearLayout>(view, R.id.wallet_container_details)
                    if (walletContainerDetails != null) {
                        missingId = R.id.wallet_currency
                        val currencyView = findViewInChildren<AppCompatTextView>(view, R.id.wallet_currency)
                        if (currencyView != null) {
                            missingId = R.id.wallet_icon
                            val icon = findViewInChildren<AppCompatImageView>(view, R.id.wallet_icon)
                            if (icon != null) {
                                missingId = R.id.wallet_title
                                val title = findViewInChildren<AppCompatTextView>(view, R.id.wallet_title)
                                if (title != null) {
                                    val binding = WalletItemBinding(
                                        layout,
                                        amount,
                                        walletArrow,
                                        walletComingSoon,
                                        walletContainerDetails,
                                        currencyView,
                                        icon,
                                        title
                                    )
                                    return WalletViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // With amount, arrow and coming-soon label found but wallet_container_details missing,
        // missingId has already moved to that id, so the message names it.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount() = wallets.size

    override fun onBindViewHolder(holder: WalletViewHolder, position: Int) {
        val wallet = wallets[position]
        val binding = holder.binding

        // USDF always shows its own string; every other wallet shows the currency passed to the
        // adapter.
        binding.currency.text =
            if (wallet == WalletType.USDF)
                context.getString(R.string.usdf)
            else
                currency
        binding.title.text = binding.root.context.getString(wallet.titleRes)
        binding.icon.setImageResource(wallet.iconRes)
        // Example: CARD, when not coming soon, gets the arrow but no details block; a coming-soon
        // wallet gets neither and shows only the coming-soon label.
        binding
            .walletContainerDetails
            .setEnabledAndVisible(!wallet.comingSoon && wallet != WalletType.CARD)
        binding.walletArrow.setEnabledAndVisible(!wallet.comingSoon)
        binding.walletComingSoon.setVisible(wallet.comingSoon)

        // The click is attached to coming-soon rows too, so the callback receives those wallet
        // types as well.
        binding.root.setDebouncedClick(1500L) {
            onWalletClick(wallet)
        }

        // When hidden, every row shows the same fixed mask whatever the balance's length;
        // otherwise wallet.balance is shown as given.
        if (!hideBalance)
            binding.amount.text = wallet.balance
        else
            binding.amount.text = "**********"
    }

    class WalletViewHolder(val binding: WalletItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
