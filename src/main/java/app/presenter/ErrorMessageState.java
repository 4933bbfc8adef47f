package app.presenter;

/**
 * Posted by onError with the message of a matched error type.
 */
public final class ErrorMessageState implements app.presenter.FeeEvent {
    public ErrorMessageState(String message) {
        super();
    }
}
