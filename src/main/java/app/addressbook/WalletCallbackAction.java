/*
 * Zero-argument callback tying one adapter to one wallet; each call forwards that wallet to the
 * adapter's onSelect and returns Unit.
 */
package app.addressbook;

import app.wallet.models.AddressWallet;

public final class WalletCallbackAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AddressAdapter2 owner;
    public final AddressWallet wallet;

    public WalletCallbackAction(AddressAdapter2 addressAdapter2, AddressWallet addressWallet) {
        super(0);
        this.owner = addressAdapter2;
        this.wallet = addressWallet;
    }

    @Override
    public final Object invoke() {
        this.owner.onSelect.invoke(this.wallet);
        return kotlin.Unit.INSTANCE;
    }
}
