package app.presenter;

import fu.Intrinsics;

/**
 * Posted instead of AddressLoaded when the user is KYC verified.
 */
public final class XanpoolAddressLoaded implements app.presenter.FeeEvent {
    public XanpoolAddressLoaded(String address) {
        super();
        Intrinsics.g(address, "address");
    }
}
