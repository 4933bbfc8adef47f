package addresses;

import fu.k_2;

/**
 * Event holding only the new name, not the contact it belongs to.
 */
public final class ContactRenamed implements TransactionEvent {
    public final String newName;

    public ContactRenamed(String str) {
        k_2.g(str, "newName");
        this.newName = str;
    }
}
