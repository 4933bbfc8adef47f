/*
 * Callback for a loaded product configuration. It ignores the response and rebuilds the owning
 * dashboard menu's list, so the menu is set up again each time a configuration arrives.
 */
package dashboard;

import app.model2.ProductConfigResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FragmentRefresher extends Lambda<Unit> implements Function1<ProductConfigResponse, Unit> {
    public final DashboardMenuFragment owner;

    public FragmentRefresher(DashboardMenuFragment dashboardMenuFragment) {
        super(1);
        this.owner = dashboardMenuFragment;
    }

    @Override
    public final Unit invoke(ProductConfigResponse productConfigResponse) {
        this.owner.setupMenuList();
        return Unit.INSTANCE;
    }
}
