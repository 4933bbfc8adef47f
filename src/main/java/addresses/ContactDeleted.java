package addresses;

import app.wallet.models.AddressBook;
import fu.k_2;

/**
 * Event that keeps no reference to the contact passed to its constructor.
 */
public final class ContactDeleted implements TransactionEvent {
    public ContactDeleted(AddressBook addressBook) {
        k_2.g(addressBook, "contact");
    }
}
