/*
 * Guarded click callback: it hands its captured AddressBook to the adapter's onItemClick only if
 * the enabled flag passed at construction was true.
 */
package app.addressbook;

import app.wallet.models.AddressBook;

public final class ConditionalEventAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final boolean enabled;
    public final AddressAdapter owner;
    public final AddressBook event;

    public ConditionalEventAction(boolean z, AddressAdapter addressAdapter, AddressBook addressBook) {
        super(0);
        this.enabled = z;
        this.owner = addressAdapter;
        this.event = addressBook;
    }

    @Override
    public final Object invoke() {
        // When the flag is false nothing is called, but Unit is still returned, so callers cannot
        // tell a skipped click from a handled one.
        if (this.enabled) {
            this.owner.onItemClick.invoke(this.event);
        }
        return kotlin.Unit.INSTANCE;
    }
}
