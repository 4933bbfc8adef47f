package app.presenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted instead of AddressLoaded when the user is KYC verified.
 */
public final class XanpoolAddressLoaded implements app.presenter.FeeEvent {
    public XanpoolAddressLoaded(String address) {
        super();
        Intrinsics.checkNotNullParameter(address, "address");
    }
}
