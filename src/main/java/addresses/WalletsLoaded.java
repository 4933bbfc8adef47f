/*
 * Event holding a list of AddressWallet objects; after rejecting null, the constructor stores the
 * given list reference as is.
 */
package addresses;

import app.wallet.models.AddressWallet;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WalletsLoaded implements TransactionEvent {
    public final List<AddressWallet> wallets;

    public WalletsLoaded(List<AddressWallet> list) {
        Intrinsics.checkNotNullParameter(list, "wallets");
        this.wallets = list;
    }
}
