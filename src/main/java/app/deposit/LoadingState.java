/*
 * Field-less DepositUiEvent whose type alone is the signal.
 */
package app.deposit;

public final class LoadingState implements DepositUiEvent {
}
