package callbacks;

/**
 * Was missing (written by part wallet from its caller, app.ui.listeners.FiatWalletsClickListener):
 * the action a fiat-wallets page hands to its host.
 */
public interface HostCallback {
    void onHostAction();
}
