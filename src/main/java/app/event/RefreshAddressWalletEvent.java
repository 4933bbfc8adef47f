/*
 * Wraps one AddressWallet in a final field and takes its equality, hashing and text form from the
 * wallet.
 */
package app.event;

import app.wallet.models.AddressWallet;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class RefreshAddressWalletEvent {
    public final AddressWallet addressWallet;

    public RefreshAddressWalletEvent(AddressWallet addressWallet) {
        this.addressWallet = addressWallet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The type check must pass before the cast runs, and areEqual then treats two null
            // wallets as equal.
            return obj instanceof RefreshAddressWalletEvent
                    && Intrinsics.areEqual(this.addressWallet, ((RefreshAddressWalletEvent) obj).addressWallet);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Reuses the wallet's hash so that equal wrappers hash alike.
        return this.addressWallet.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder tmp = unnamed.UiHelpers.builderOf("RefreshAddressWalletEvent(addressWallet=");
        tmp.append(this.addressWallet);
        tmp.append(')');
        return tmp.toString();
    }
}
