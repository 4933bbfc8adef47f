/*
 * Field-less event posted when loadDeposit fails without a matching stored response.
 */
package app.deposit;

public final class NoDepositState implements DepositUiEvent {
}
