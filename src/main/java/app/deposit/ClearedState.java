/*
 * Field-less event that cancelDeposit posts after wiping the stored deposit data.
 */
package app.deposit;

public final class ClearedState implements DepositUiEvent {
}
