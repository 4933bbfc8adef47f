/*
 * Event carrying the AddressWallet from a RefreshAddressWalletEvent; the constructor rejects null
 * through checkNotNullParameter.
 */
package addresses;

import app.wallet.models.AddressWallet;
import kotlin.jvm.internal.Intrinsics;

public final class WalletSelected implements TransactionEvent {
    public final AddressWallet wallet;

    public WalletSelected(AddressWallet addressWallet) {
        Intrinsics.checkNotNullParameter(addressWallet, "wallet");
        this.wallet = addressWallet;
    }
}
