/*
 * Zero-argument callback holding one adapter and one AddressBook; every call passes that
 * AddressBook to the adapter's onItemClick and returns Unit.
 */
package app.addressbook;

import app.wallet.models.AddressBook;

public final class EventAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AddressAdapter owner;
    public final AddressBook event;

    public EventAction(AddressAdapter addressAdapter, AddressBook addressBook) {
        super(0);
        this.owner = addressAdapter;
        this.event = addressBook;
    }

    @Override
    public final Object invoke() {
        this.owner.onItemClick.invoke(this.event);
        return kotlin.Unit.INSTANCE;
    }
}
