/*
 * Event flagging whether the deposit check returned no entries.
 */
package app.deposit;

public final class EmptyState implements DepositUiEvent {
    public final boolean empty;

    public EmptyState(boolean z) {
        this.empty = z;
    }
}
