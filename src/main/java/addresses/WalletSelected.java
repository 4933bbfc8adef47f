package addresses;

import app.wallet.models.AddressWallet;
import fu.k_2;

/**
 * Event holding the selected wallet by reference, as passed in.
 */
public final class WalletSelected implements TransactionEvent {
    public final AddressWallet wallet;

    public WalletSelected(AddressWallet addressWallet) {
        k_2.g(addressWallet, "wallet");
        this.wallet = addressWallet;
    }
}
