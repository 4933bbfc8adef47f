/*
 * Event value pairing a required AddressBook with an optional event string; equality, hashing and
 * the text form cover both, and the book comes first in the constructor, equality and text even
 * though it is declared second.
 */
package app.event;

import app.wallet.models.AddressBook;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class RefreshAddressBookEvent {

    public final String event;

    public final AddressBook addressBook;

    public RefreshAddressBookEvent(AddressBook addressBook, String event) {
        // Throws on a null book, so hashCode can call addressBook.hashCode() without a check;
        // event has no such check and may be null.
        Intrinsics.checkNotNullParameter(addressBook, "addressBook");
        this.addressBook = addressBook;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RefreshAddressBookEvent)) {
                return false;
            }

            RefreshAddressBookEvent refreshAddressBookEvent = (RefreshAddressBookEvent) obj;
            if (!Intrinsics.areEqual(this.addressBook, refreshAddressBookEvent.addressBook)) {
                return false;
            }

            // Two null event strings count as equal, so a missing event string does not by itself
            // make two events unequal.
            if (!Intrinsics.areEqual(this.event, refreshAddressBookEvent.event)) {
                return false;
            }
        }

        return true;
    }

    /**
     * A null event hashes as 0. Event hash 3 with book hash
     * 2 gives 3 + 2*31 = 65.
     */
    public final int hashCode() {
        return (this.event == null ? 0 : this.event.hashCode()) + (this.addressBook.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = unnamed.UiHelpers.builderOf("RefreshAddressBookEvent(addressBook=");
        sb.append(this.addressBook);
        sb.append(", event=");
        return unnamed.MiscHelpers.appendAndBuild(sb, this.event, ')');
    }
}
