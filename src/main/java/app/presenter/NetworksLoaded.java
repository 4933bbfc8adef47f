/*
 * Event carrying a list of networks; its constructor accepts null.
 */
package app.presenter;

import java.util.List;

public final class NetworksLoaded implements app.presenter.FeeEvent {
    public final List<app.model2.AccountProvider> networks;

    public NetworksLoaded(List<app.model2.AccountProvider> networks) {
        super();
        this.networks = networks;
    }
}
