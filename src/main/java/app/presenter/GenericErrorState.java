package app.presenter;

/**
 * Fee event for a failure that is neither a network error nor an HTTP error.
 */
public final class GenericErrorState implements app.presenter.FeeEvent {}
