/*
 * Reacts to a background refresh event by reapplying the theme background to the dashboard's root
 * layout through GeneralHelper. The event's contents are not read.
 */
package dashboard;

import android.widget.LinearLayout;

import app.event.BgRefreshEvent;

import app.ui.binding.DashboardBinding;

import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RootLayoutHandler extends Lambda<Unit> implements Function1<BgRefreshEvent, Unit> {
    public final DashboardFragment owner;

    public RootLayoutHandler(DashboardFragment dashboardFragment) {
        super(1);
        this.owner = dashboardFragment;
    }

    @Override
    public final Unit invoke(BgRefreshEvent bgRefreshEvent) {
        GeneralHelper helper = GeneralHelper.INSTANCE;
        DashboardBinding dashboardBinding = this.owner.binding;
        // The binding must exist by the time this event arrives. If it is null, an
        // uninitialized-property exception is thrown and the update does not happen.
        if (dashboardBinding != null) {
            LinearLayout linearLayout = dashboardBinding.llRoot;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.llRoot");
            helper.applyThemeBackground(linearLayout);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
