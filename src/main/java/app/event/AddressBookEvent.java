/*
 * Holds one non-null AddressWallet; equals, hashCode and toString all derive from that wallet
 * alone.
 */
package app.event;

import app.wallet.models.AddressWallet;
import kotlin.jvm.internal.Intrinsics;

public final class AddressBookEvent {
    public final AddressWallet address;

    public AddressBookEvent(AddressWallet addressWallet) {
        // Rejects null at construction under the name "address", which keeps hashCode free of a
        // null branch.
        Intrinsics.checkNotNullParameter(addressWallet, "address");
        this.address = addressWallet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AddressBookEvent)) return false;
        AddressBookEvent addressBookEvent = (AddressBookEvent) obj;
        // Null-safe comparison via Intrinsics; with a non-null field it reduces to the wallets'
        // own equals.
        return Intrinsics.areEqual(this.address, addressBookEvent.address);
    }

    @Override
    public final int hashCode() {
        return this.address.hashCode();
    }

    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("AddressBookEvent(address=").append(this.address).append(')').toString();
    }
}
