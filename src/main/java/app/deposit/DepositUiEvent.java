package app.deposit;

/**
 * A state DepositViewModel posts for the deposit screens (progress, text, timer, errors).
 */
public interface DepositUiEvent {
}
