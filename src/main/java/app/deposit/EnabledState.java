/*
 * Event carrying the customer-verify-slip setting that StepTask posts.
 */
package app.deposit;

public final class EnabledState implements DepositUiEvent {
    public boolean enabled;

    public EnabledState(boolean z) {
        this.enabled = z;
    }
}
