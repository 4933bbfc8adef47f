/*
 * Event carrying an error message, possibly empty, from ErrorMapper.
 */
package app.deposit;

public final class ErrorState implements DepositUiEvent {
    public final String message;

    public ErrorState(String str) {
        this.message = str;
    }
}
