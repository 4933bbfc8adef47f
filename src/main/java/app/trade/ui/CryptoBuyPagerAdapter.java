/*
 * ViewPager2 adapter with three fixed pages of buy order types, creating a fresh fragment for each
 * page it is asked for.
 */
package app.trade.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obderen.android.ui.CryptoBuyLimitFragment;
import com.obderen.android.ui.CryptoBuyMarketFragment;
import com.obderen.android.ui.CryptoBuyStopFragment;

public final class CryptoBuyPagerAdapter extends FragmentStateAdapter {

    public CryptoBuyPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 gives the market page, 1 the limit page, and any other position the stop
        // page.
        return position != 0 ? position != 1 ? new CryptoBuyStopFragment() : new CryptoBuyLimitFragment() : new CryptoBuyMarketFragment();
    }
}
