/*
 * Event carrying the deposit reference posted by DepositIdHandler.
 */
package app.deposit;

public final class TextState implements DepositUiEvent {
    public String text;

    public TextState(String str) {
        this.text = str;
    }
}
