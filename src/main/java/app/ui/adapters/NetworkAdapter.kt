/*
 * Lists the networks for a coin transfer, showing each network's name, an estimated fee in
 * withdraw mode, and a status line when the network is unavailable for the current mode.
 * onBindViewHolder first resets the row, then lets the withdraw or deposit check disable it and
 * reveal the status. It picks colours last, from whether the status is visible, so the checks must
 * run before the colour step.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model2.AccountProvider
import app.transfer.TransferMode
import com.obderen.android.databinding.AdapterCoinNetworkBinding
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.ui.widget.setVisible
import app.ui.widget.setTextViewColor
import app.ui.util.UiHelpersKt.findViewInChildren
import com.obderen.android.gl.R
import java.math.BigDecimal

class NetworkAdapter(
    private val networks: List<AccountProvider>,
    private val selectedNetwork: AccountProvider?,
    private val transaction: TransferMode,
    private val onNetworkClick: (AccountProvider) -> Unit
) : RecyclerView.Adapter<NetworkAdapter.NetworkViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_coin_network, parent, false)
        // The cast runs before the presence checks, so a root of another type fails with a cast
        // error rather than the missing-view message.
        val layout = view as ConstraintLayout
        // bind the inflated views, failing on the first one that is missing
        var missingId = R.id.network_fee
        val networkFee = findViewInChildren<AppCompatTextView>(view, R.id.network_fee)
        if (networkFee != null) {
            missingId = R.id.network_name
            val networkName = findViewInChildren<AppCompatTextView>(view, R.id.network_name)
            if (networkName != null) {
                missingId = R.id.network_status
                val networkStatus = findViewInChildren<AppCompatTextView>(view, R.id.network_status)
                if (networkStatus != null) {
                    // The three views found above are only checked for presence; the holder's
                    // binding comes from bind on the root, which does its own lookups.
                    val binding =
                        AdapterCoinNetworkBinding.bind(layout)
                    return NetworkViewHolder(binding)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount() = networks.size

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val network = networks[position]
        val binding = holder.binding
        val context = binding.root.context
        binding.networkName.text = network.name
        binding.root.setDebouncedClick(1500L) { onNetworkClick.invoke(network) }

        // set fee
        binding.networkFee.setVisible(transaction == TransferMode.WITHDRAW)
        // The fee text is filled even in deposit mode, where the view stays hidden. toPlainString
        // prints the value without exponent notation.
        binding.networkFee.text =
            context.getString(R.string.est_fee, BigDecimal.valueOf(network.fee).toPlainString())

        // These resets matter because holders are recycled: a row that an earlier check disabled
        // would otherwise stay disabled with its status showing.
        binding.root.isEnabled = true
        binding.networkStatus.setVisible(false)
        // Any other mode skips both checks and keeps the reset state.
        when (transaction) {
            TransferMode.WITHDRAW -> binding.checkWithdrawOperator(network)
            TransferMode.DEPOSIT -> binding.checkDepositOperator(network)
            else -> {}
        }

        // set color
        if (binding.networkStatus.visibility == View.VISIBLE) {
            // Example: in withdraw mode with isWithdrawalEnabled false, the row is disabled, the
            // status shows, the fee hides, and the name is muted on the secondary background.
            binding.networkName.setTextViewColor(R.color.btz_color_muted)
            binding.root.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
        } else {
            binding.networkName.setTextViewColor(R.color.btz_color_white_alpha95)
            binding.root.setBackgroundResource(R.drawable.bg_filled_tertiary_color_radius4)
        }

        // set selected color
        if (selectedNetwork != null) {
            // Selection is matched by name and only swaps the background, so a selected but
            // unavailable network keeps its muted name.
            if (selectedNetwork.name == network.name) {
                binding.root.setBackgroundResource(R.drawable.bg_filled_tertiary_border_primary_radius4)
            }
        }
    }

    /**
     * A null isWithdrawalEnabled leaves enabled state, status and fee as set in onBindViewHolder.
     */
    private fun AdapterCoinNetworkBinding.checkWithdrawOperator(network: AccountProvider) {
        network.isWithdrawalEnabled?.let {
            root.isEnabled = it
            networkStatus.setVisible(!it)
            networkFee.setVisible(it)
        }
    }

    /**
     * The fee is not touched here; it is already hidden because the mode is not WITHDRAW. A null
     * isDepositEnabled leaves the reset state.
     */
    private fun AdapterCoinNetworkBinding.checkDepositOperator(network: AccountProvider) {
        network.isDepositEnabled?.let {
            root.isEnabled = it
            networkStatus.setVisible(!it)
        }
    }

    class NetworkViewHolder(val binding: AdapterCoinNetworkBinding) :
        RecyclerView.ViewHolder(binding.root)
}
