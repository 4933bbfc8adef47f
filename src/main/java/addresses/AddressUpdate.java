/*
 * Event holding the AddressWallet taken from an AddressBookEvent; the constructor rejects a null
 * address through checkNotNullParameter.
 */
package addresses;

import app.wallet.models.AddressWallet;
import kotlin.jvm.internal.Intrinsics;

public final class AddressUpdate implements TransactionEvent {
    public final AddressWallet address;

    public AddressUpdate(AddressWallet addressWallet) {
        Intrinsics.checkNotNullParameter(addressWallet, "address");
        this.address = addressWallet;
    }
}
