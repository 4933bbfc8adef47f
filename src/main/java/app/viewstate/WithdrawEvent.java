package app.viewstate;

import kotlin.jvm.internal.Intrinsics;

/**
 * The recipient lookup found a user: address is the user tag to send to.
 */
public final class WithdrawEvent implements ConversionState {
    public final String address;

    public WithdrawEvent(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
    }
}
