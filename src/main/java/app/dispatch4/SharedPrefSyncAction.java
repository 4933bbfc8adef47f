/*
 * Invoked with a Long, it refreshes the home screen's market list from the level-1 updates cached
 * in SharedPrefUtil. For each cached update it looks up the instrument by id in SharedPrefs,
 * builds a MarketTicker through the HomeFragment, and gives it to the fragment's list adapter
 * together with the fragment's activity. Entries whose instrument is not found are skipped, and
 * nothing is pushed while the fragment has no activity or no adapter. Any exception inside the
 * loop is printed and swallowed: it ends the current pass without reaching the caller, and Unit is
 * returned.
 */
package app.dispatch4;

import app.account.model.Instrument;
import app.account.model.Level1UpdateEvent;
import app.account.model.MarketTicker;
import app.adapters.MarketPairAdapter;
import com.obderen.android.BaseActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SharedPrefSyncAction extends Lambda implements Function1 {
    public final HomeFragment owner;

    public SharedPrefSyncAction(HomeFragment homeFragment) {
        super(1);
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Long l = (Long) obj;
        try {
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            Map level1Updates = SharedPrefUtil.level1Updates;
            // A null map skips the whole pass.
            if (level1Updates != null) {
                HomeFragment homeFragment = this.owner;
                Iterator<Map.Entry> it = ((Set<Map.Entry>) level1Updates.entrySet()).iterator();
                while (it.hasNext()) {
                    Map.Entry entry = it.next();
                    Instrument instrument = SharedPrefs.INSTANCE.getInstrument(((Level1UpdateEvent) entry.getValue()).getInstrumentId());
                    if (instrument == null) {
                        continue;
                    }
                    Level1UpdateEvent value = (Level1UpdateEvent) entry.getValue();
                    int i = HomeFragment.INITIAL_POSITION;
                    MarketTicker buildMarketItem = homeFragment.buildMarketItem(instrument, value);
                    // The activity and the adapter are read again for every entry, so the pass
                    // picks up either one if it appears or disappears partway through.
                    BaseActivity baseActivity = homeFragment.baseActivity;
                    if (baseActivity != null) {
                        MarketPairAdapter marketPairAdapter = homeFragment.getListAdapter();
                        if (marketPairAdapter != null) {
                            marketPairAdapter.updateItem(baseActivity, buildMarketItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
