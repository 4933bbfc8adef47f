/*
 * Shows or hides the dashboard toolbar container according to the hide flag of an update-toolbar
 * event.
 */
package dashboard;

import androidx.appcompat.widget.Toolbar;

import app.event.UpdateToolbarDashboardEvent;

import app.ui.binding.DashboardBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ToolbarVisibilityHandler extends Lambda<Unit> implements Function1<UpdateToolbarDashboardEvent, Unit> {
    public final DashboardFragment owner;

    public ToolbarVisibilityHandler(DashboardFragment dashboardFragment) {
        super(1);
        this.owner = dashboardFragment;
    }

    @Override
    public final Unit invoke(UpdateToolbarDashboardEvent event) {
        DashboardFragment dashboardFragment = this.owner;
        boolean hide = event.isHide;
        DashboardBinding dashboardBinding = dashboardFragment.binding;
        // A null binding throws an uninitialized-property exception.
        if (dashboardBinding != null) {
            ((Toolbar) dashboardBinding.toolbar.toolbarContainer).setVisibility(hide ? 8 : 0);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
