/*
 * Event carrying an address for the screen: a cached or fetched deposit address, or a scanned
 * withdraw QR code. The constructor rejects null.
 */
package app.presenter;

import kotlin.jvm.internal.Intrinsics;

public final class AddressLoaded implements app.presenter.FeeEvent {
    public final String address;

    public AddressLoaded(final String address) {
        super();
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
    }
}
