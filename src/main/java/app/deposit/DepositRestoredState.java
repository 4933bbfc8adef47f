/*
 * Event wrapping a deposit response read back from storage; unlike DepositLoadedState, it accepts
 * null.
 */
package app.deposit;

import app.model2.DepositResponse;

public final class DepositRestoredState implements DepositUiEvent {
    public final DepositResponse deposit;

    public DepositRestoredState(DepositResponse depositResponse) {
        this.deposit = depositResponse;
    }
}
