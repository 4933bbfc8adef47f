/*
 * Event from refreshDeposit carrying the QR image code, empty on failure, and whether a delay was
 * set.
 */
package app.deposit;

public final class TimerState implements DepositUiEvent {
    public String code;
    public boolean timed;

    public TimerState(String str, boolean z) {
        this.code = str;
        this.timed = z;
    }
}
