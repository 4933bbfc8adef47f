/*
 * Countdown progress event: an active flag, the formatted time text and a percentage of the total.
 */
package app.deposit;

public final class ProgressState implements DepositUiEvent {
    public final boolean active;
    public final float progress;
    public final String remainingText;

    public ProgressState(boolean z, String str, float f) {
        this.active = z;
        this.remainingText = str;
        this.progress = f;
    }
}
