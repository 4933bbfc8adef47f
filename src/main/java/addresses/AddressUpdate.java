package addresses;

import app.wallet.models.AddressWallet;
import fu.k_2;

/**
 * Event holding one address wallet, stored by reference as passed in.
 */
public final class AddressUpdate implements TransactionEvent {
    public final AddressWallet address;

    public AddressUpdate(AddressWallet addressWallet) {
        k_2.g(addressWallet, "address");
        this.address = addressWallet;
    }
}
