package app.deposit;

/**
 * Posted by onError for throwables that are neither IOException nor bz.i_2.
 */
public final class UnknownErrorState implements DepositUiEvent {
}
