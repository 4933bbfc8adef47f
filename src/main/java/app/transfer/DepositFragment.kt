package app.transfer

import android.os.Bundle
import android.view.View
import app.wallet.availableBalance
import app.wallet.coinName
import androidx.fragment.app.Fragment
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.presentation.AccountPositionsViewModel
import app.account.model.AccountPosition
import app.util.putBundleValue
import app.client.CoinIconLoader
import com.obderen.android.utils.extensions.viewBinding
import app.presenter.WalletViewModel
import app.product.ProductViewModel
import com.obderen.android.databinding.FragmentWalletDepositBinding
import app.ui.widget.onDebouncedClickListener as onDebouncedClick
import app.ui.widget.setVisible
import kotlin.reflect.KProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the deposit screen for one account position. onViewCreated wires the state observer and
 * the click handlers, fills the coin header from position, then asks walletViewModel for the
 * network held in deposit. Both deposit and position must already be in the arguments before the
 * view is created.
 */
class DepositFragment : Fragment(R.layout.fragment_wallet_deposit) {
    val binding: FragmentWalletDepositBinding by viewBinding(FragmentWalletDepositBinding::bind)
    /**
     * The cast runs on first access, so the host activity must be a MainActivity or this throws.
     */
    val mainActivity: MainActivity by lazy { getActivity() as MainActivity }

    val walletViewModel: WalletViewModel by viewModel()
    private val accountViewModel: ProductViewModel by viewModel()
    private val presentationViewModel: AccountPositionsViewModel by viewModel()

    /**
     * Kept in the fragment's arguments Bundle under the key "deposit", so it is restored along
     * with the other arguments when the fragment is recreated.
     */
    var deposit: WalletData by WalletDataArgument(this)
    var position: AccountPosition by AccountPositionArgument(this)

    /**
     * Refreshes the futures config and the positions on every resume, not only the first one,
     * using the account id stored in SharedPrefs at that moment.
     */
    override fun onResume() {
        super.onResume()
        accountViewModel.fetchFuturesConfig()
        presentationViewModel.inputs.updatePositions(SharedPrefs.getAccountId(), null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner so updates stop once the view is destroyed; each emitted
        // state gets a new AddressStateHandler.
        walletViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            AddressStateHandler(this).invoke(state)
        }

        // The 1500 ms debounce drops repeated taps inside that window, so close and get-address
        // don't run twice from a double tap.
        binding.imgIconBack.onDebouncedClick(1500L) { CloseAddressPageAction(this).invoke() }
        binding.btnGetAddress.onDebouncedClick(1500L) { GetAddressAction(this).invoke() }
        binding.containerAddress.setIconClickListener { CopyAddressAction(this).invoke() }
        binding.containerDestinationTag.setIconClickListener { CopyDestinationTagAction2(this).invoke() }
        binding.saveQrCodeButton.setOnClickListener(app.dispatch4.FragmentClickListener(this, 25))

        // Runs before onNetworkSelected, so the coin header is filled before any network state
        // arrives.
        initializeSymbolViews()

        walletViewModel.onNetworkSelected(
            position,
            deposit.network,
            mainActivity,
            true
        )
    }

    private fun initializeSymbolViews() {
        with(binding) {
            obderenIconGl.setVisible(true)
            rlQrFrameGl.setVisible(true)
            selectedCoinContainer.visibility = View.VISIBLE
            selectedCoinSymbol.text = position.productSymbol
            selectedCoinName.text = coinName(position)
            selectedCoinCurrency.text = position.productSymbol
            selectedCoinBalance.text = availableBalance(position)
            CoinIconLoader.instance.setSymbolIcon(selectedCoinIcon, position.productSymbol)
            cryptoName.text = position.productSymbol
            CoinIconLoader.instance.setSymbolIcon(iconCrypto, position.productSymbol)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** Stores the wallet data in the fragment's arguments under the property name. */
    class WalletDataArgument(private val fragment: Fragment) {

        /**
         * Creates and attaches an empty Bundle when the fragment has none, so setValue also works
         * on a freshly constructed fragment.
         */
        private val fragBundle: Bundle get() = fragment.arguments ?: Bundle().also(fragment::setArguments)

        operator fun getValue(thisRef: Any, property: KProperty<*>): WalletData {
            // Reads fragment.arguments directly, not fragBundle; if the arguments or the key are
            // absent, the cast of null to the non-null WalletData throws.
            return fragment.arguments?.get(property.name) as WalletData
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: WalletData) {
            // The key is the Kotlin property name, so renaming the property changes the stored
            // key.
            fragBundle.putBundleValue(property.name, value)
        }
    }

    /** Stores the account position in the fragment's arguments under the property name. */
    class AccountPositionArgument(private val fragment: Fragment) {

        /**
         * Same lazy Bundle creation as in WalletDataArgument, so setting position first also
         * works.
         */
        private val fragBundle: Bundle get() = fragment.arguments ?: Bundle().also(fragment::setArguments)

        operator fun getValue(thisRef: Any, property: KProperty<*>): AccountPosition {
            // Throws like WalletDataArgument.getValue when "position" was never stored.
            return fragment.arguments?.get(property.name) as AccountPosition
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: AccountPosition) {
            fragBundle.putBundleValue(property.name, value)
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
