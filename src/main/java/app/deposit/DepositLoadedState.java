/*
 * Event carrying a deposit response, either fetched or matched from storage. The constructor
 * throws on null.
 */
package app.deposit;

import app.model2.DepositResponse;
import kotlin.jvm.internal.Intrinsics;

public final class DepositLoadedState implements DepositUiEvent {
    public final DepositResponse deposit;

    public DepositLoadedState(DepositResponse depositResponse) {
        Intrinsics.checkNotNullParameter(depositResponse, "deposit");
        this.deposit = depositResponse;
    }
}
