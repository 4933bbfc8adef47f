/*
 * Event carrying a failure message, which onError sets for a retrofit HttpException using its
 * status message.
 */
package app.presenter;

public final class ErrorMessageState implements app.presenter.FeeEvent {
    private final String message;

    public ErrorMessageState(String message) {
        super();
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
