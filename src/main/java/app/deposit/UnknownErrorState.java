package app.deposit;

/**
 * Posted by onError for throwables that are neither IOException nor HttpException.
 */
public final class UnknownErrorState implements DepositUiEvent {
}
