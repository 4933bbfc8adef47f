/*
 * Field-less event that onError posts for any IOException.
 */
package app.deposit;

public final class NetworkErrorState implements DepositUiEvent {
}
