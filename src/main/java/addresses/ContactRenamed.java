/*
 * Event carrying a contact's new name; the constructor rejects a null name.
 */
package addresses;

import kotlin.jvm.internal.Intrinsics;

public final class ContactRenamed implements TransactionEvent {
    public final String newName;

    public ContactRenamed(String str) {
        Intrinsics.checkNotNullParameter(str, "newName");
        this.newName = str;
    }
}
