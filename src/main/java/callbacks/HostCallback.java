package callbacks;

/**
 * The action a fiat-wallets page hands to its host (called from
 * app.ui.listeners.FiatWalletsClickListener).
 */
public interface HostCallback {
    void onHostAction();
}
