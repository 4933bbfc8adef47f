/*
 * Event carrying a deposit address for the Xanpool path, set when the forXanpool flag or the KYC
 * status selects it. The constructor rejects null.
 */
package app.presenter;

import kotlin.jvm.internal.Intrinsics;

public final class XanpoolAddressLoaded implements app.presenter.FeeEvent {
    private final String address;

    public XanpoolAddressLoaded(String address) {
        super();
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
    }

    public final String getAddress() {
        return this.address;
    }
}
