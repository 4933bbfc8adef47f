/*
 * Event carrying the KYC-verified flag posted by loadDepositTransactions.
 */
package app.deposit;

public final class ToggleState implements DepositUiEvent {
    public boolean visible;

    public ToggleState(boolean z) {
        this.visible = z;
    }
}
