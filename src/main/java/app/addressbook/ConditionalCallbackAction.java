/*
 * Guarded select callback: it forwards its captured wallet to the adapter's onSelect only if the
 * enabled flag given at construction was true, and otherwise does nothing.
 */
package app.addressbook;

import app.wallet.models.AddressWallet;

public final class ConditionalCallbackAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final boolean enabled;
    public final AddressAdapter2 owner;
    public final AddressWallet wallet;

    public ConditionalCallbackAction(boolean z, AddressAdapter2 addressAdapter2, AddressWallet addressWallet) {
        super(0);
        this.enabled = z;
        this.owner = addressAdapter2;
        this.wallet = addressWallet;
    }

    @Override
    public final Object invoke() {
        // The flag is fixed when the instance is built, so a later change in the condition it came
        // from has no effect here; a new instance is needed.
        if (this.enabled) {
            this.owner.onSelect.invoke(this.wallet);
        }
        return kotlin.Unit.INSTANCE;
    }
}
