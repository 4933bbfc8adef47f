package app.deposit;

/**
 * Posted by onError for throwables that are neither IOException nor retrofit2.HttpException.
 */
public final class UnknownErrorState implements DepositUiEvent {
}
