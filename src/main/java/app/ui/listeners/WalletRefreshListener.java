/*
 * Swipe-to-refresh handler for a USDF wallets screen. It logs a tap event and asks the hosting
 * main activity to refresh spot data.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.USDFWalletsFragment;
import app.events.AppEventHelper;
import kotlin.reflect.KProperty;
import analytics.EventType;

public final class WalletRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final USDFWalletsFragment fragment;

    public WalletRefreshListener(USDFWalletsFragment uSDFWalletsFragment) {
        this.fragment = uSDFWalletsFragment;
    }

    @Override
    public final void onRefresh() {
        BaseFragment baseFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        AppEventHelper.logFragmentEvent(baseFragment, EventType.TAP, "Refresh Wallet Transactions");
        MainActivity mainActivity = baseFragment.mainActivity;
        // With no main activity, the tap event is still logged above but no refresh is requested.
        if (mainActivity != null) {
            mainActivity.refreshSpot();
        }
    }
}
