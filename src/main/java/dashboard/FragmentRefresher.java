package dashboard;

import app.model2.ProductConfigResponse;

import eu.Function1;

import fu.Lambda;

import st.Unit;

public final class FragmentRefresher extends Lambda implements Function1<ProductConfigResponse, Unit> {
    public final DashboardMenuFragment owner;

    public FragmentRefresher(DashboardMenuFragment dashboardMenuFragment) {
        super(1);
        this.owner = dashboardMenuFragment;
    }

    @Override
    public final Unit invoke(ProductConfigResponse productConfigResponse) {
        // The response itself is unused; every product config arrival just rebuilds the menu list.
        this.owner.setupMenuList();
        return Unit.INSTANCE;
    }
}
