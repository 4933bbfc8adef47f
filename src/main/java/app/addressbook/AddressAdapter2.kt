/*
 * Binds each AddressWallet row into a reused holder, showing its address, a "network - name"
 * label, its coin and a coin icon. The usage mode, fixed at construction, decides which view takes
 * a debounced click and which callback it reaches. VIEW and SELECT send the tapped row to the
 * nullable onSelect, so taps do nothing when it is null. SEND sends it to onRedirect. The adapter
 * keeps no mutable state: each bind works from data[position] and the constructor values.
 */
package app.addressbook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.ui.widget.setVisible
import app.wallet.models.AddressWallet
import com.obderen.android.databinding.AdapterAddressWalletBinding
import com.obderen.android.utils.GeneralHelper

/**
 * RecyclerView adapter for displaying wallet addresses.
 * 
 * Supports three modes:
 * - VIEW: Shows addresses with check icon for selection
 * - SELECT: Shows addresses with conditional callbacks based on coin/network
 * - SEND: Shows addresses with remove button when enabled
 */
class AddressAdapter2(
    private val usage: SelectionMode,
    private val selectedAddress: String?,
    private val selectedCoin: String?,
    private val data: List<AddressWallet>,
    private val showRemove: Boolean,
    @JvmField val onSelect: ((AddressWallet) -> Unit)?,
    private val onRedirect: ((AddressWallet) -> Unit),
) : RecyclerView.Adapter<AddressAdapter2.AddressViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddressViewHolder(
        AdapterAddressWalletBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Every visibility and listener is set again on each bind because holders are recycled.
     * Skipping one would leave behavior from the row the holder showed before.
     */
    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) = with(holder.binding) {
        val address = data[position]
        this.address.text = address.address
        name.text = "${address.network} - ${address.name}"
        coin.text = address.coin
        icon.setImageResource(GeneralHelper.getCoinIconRes(address.coin))
        remove.setVisible(showRemove)
        
        // The check icon is visible only in VIEW mode. Its click listener is still attached in
        // every mode.
        check.setVisible(when (usage) {
            SelectionMode.VIEW -> true
            else -> false
        })
        
        check.setOnClickListener(View.OnClickListener {
            onSelect?.invoke(address)
        })
        
        when (usage) {
            SelectionMode.SELECT -> {
                val isSelectable = address.coin == selectedAddress && address.network == selectedCoin
                // A row that fails the match is drawn at half opacity. Its click handler stays
                // installed but does nothing.
                root.alpha = if (isSelectable) 1f else 0.5f
                root.setDebouncedClick(1500L) {
                    if (isSelectable) {
                        onSelect?.invoke(address)
                    }
                }
            }
            SelectionMode.VIEW -> {
                root.setDebouncedClick(1500L) {
                    onSelect?.invoke(address)
                }
            }
            SelectionMode.SEND -> {
                // With showRemove set, only the remove button triggers onRedirect and the row
                // itself gets no listener.
                if (showRemove) {
                    remove.setDebouncedClick(1500L) {
                        onRedirect.invoke(address)
                    }
                } else {
                    root.setDebouncedClick(1500L) {
                        onRedirect.invoke(address)
                    }
                }
            }
            else -> {}
        }
    }

    inner class AddressViewHolder(val binding: AdapterAddressWalletBinding): RecyclerView.ViewHolder(binding.root)
}
