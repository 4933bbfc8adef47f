package app.presenter;

/**
 * A state WalletViewModel posts on stateLiveData (fee, network, address and error states).
 */
public interface FeeEvent {
}
