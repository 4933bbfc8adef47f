/*
 * Event carrying a step number; StepTask mode 0 posts step 2.
 */
package app.deposit;

public final class StepState implements DepositUiEvent {
    public final int step;

    public StepState(int i) {
        this.step = i;
    }
}
