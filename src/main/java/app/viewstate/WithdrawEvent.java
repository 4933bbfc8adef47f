package app.viewstate;

import kotlin.jvm.internal.Intrinsics;

/**
 * The recipient lookup found a user: address is that user (as TransferViewModel posts it).
 */
public final class WithdrawEvent implements ConversionState {
    public final app.model2.UserDetail address;

    public WithdrawEvent(app.model2.UserDetail address) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
    }
}
