/*
 * Field-less event set when a polled ticket reaches a fulfilled status.
 */
package app.deposit;

public final class DepositFulfilledState implements DepositUiEvent {
}
