/*
 * Event for a deleted contact; the constructor null-checks the record but stores nothing.
 */
package addresses;

import app.wallet.models.AddressBook;
import kotlin.jvm.internal.Intrinsics;

public final class ContactDeleted implements TransactionEvent {
    public ContactDeleted(AddressBook addressBook) {
        Intrinsics.checkNotNullParameter(addressBook, "contact");
    }
}
