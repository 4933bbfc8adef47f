/*
 * Pull-to-refresh handler shared by four screens, picked by kind: crypto wallets, fiat wallets,
 * portfolio, and the staking list for any other kind. Three branches log a TAP analytics event
 * before refreshing; the portfolio branch only schedules a refresh. The fragment is cast to the
 * screen class for its kind, so a mismatch throws ClassCastException on the first pull.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.CryptoWalletsViewFragment;
import com.obderen.android.ui.FiatWalletsFragment;
import com.obderen.android.ui.PortfolioFragment;
import com.obderen.android.ui.StakingListFragment;

import app.events.AppEventHelper;
import analytics.EventType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class SwipeRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final BaseFragment fragment;

    public SwipeRefreshListener(BaseFragment baseFragment, int n) {
        this.kind = n;
        this.fragment = baseFragment;
    }

    @Override
    public final void onRefresh() {
        EventType eventType = EventType.TAP;
        switch (this.kind) {
            case 0: {
                BaseFragment baseFragment = (CryptoWalletsViewFragment)this.fragment;
                int n = CryptoWalletsViewFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // Crypto refresh goes through the host activity's account-asset reload. If there
                // is no host, the event is still logged but nothing reloads.
                AppEventHelper.logFragmentEvent(baseFragment, eventType, "Refresh Crypto Page");
                MainActivity mainActivity = baseFragment.mainActivity;
                if (mainActivity != null) {
                    mainActivity.refreshAccountAssets();
                }
                return;
            }
            case 1: {
                FiatWalletsFragment fiatWalletsFragment = (FiatWalletsFragment)this.fragment;
                int n = FiatWalletsFragment.UNSET;
                Intrinsics.checkNotNullParameter(fiatWalletsFragment, "this$0");
                AppEventHelper.logFragmentEvent(fiatWalletsFragment, eventType, "Refresh Fiat Page");
                // Fiat refresh is handled inside the fragment, with no host activity involved.
                fiatWalletsFragment.refreshWallets();
                return;
            }
            case 2: {
                PortfolioFragment portfolioFragment = (PortfolioFragment)this.fragment;
                KProperty<Object>[] properties = PortfolioFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(portfolioFragment, "this$0");
                portfolioFragment.scheduleRefresh(false);
                return;
            }
            default: {
                StakingListFragment stakingListFragment = (StakingListFragment)this.fragment;
                KProperty<Object>[] properties = StakingListFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(stakingListFragment, "this$0");
                AppEventHelper.logFragmentEvent(stakingListFragment, eventType, "Refresh Earn Page");
                // Staking refresh is signalled by posting true to the view model's refreshRequest
                // instead of loading directly, so whatever observes it does the actual work.
                stakingListFragment.getViewModel().refreshRequest.post(true);
                return;
            }
        }
    }
}
