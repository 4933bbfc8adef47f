/*
 * Builds the futures dropdown list from a received ArrayList of market tickers. Tickers are first
 * sorted by base symbol with ByKeyComparator; those named in the stored product config's futures
 * instruments move into a front section, and the rest follow in sorted order. The result goes into
 * the fragment's MarketPairAdapter, which is created once and updated afterwards, and that adapter
 * is then set on the binding's list.
 */
package app.futures2;

import android.util.Log;

import com.obderen.android.core.data.SharedPrefs;

import java.util.ArrayList;

import app.account.model.MarketTicker;
import app.adapters.MarketPairAdapter;
import app.ui.binding.FuturesDropdownBinding;
import app.model2.FuturesInstrument;
import app.model2.ProductConfigResponse;

public final class LoadDropdownAdapter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FuturesDropdownFragment fragment;

    public LoadDropdownAdapter(FuturesDropdownFragment futuresDropdownFragment) {
        super(1);
        this.fragment = futuresDropdownFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "it");
        ArrayList arrayList2 = new ArrayList<>();
        // Working on a sorted copy leaves the received list untouched and lets matched tickers be
        // removed from it.
        ArrayList sortedTickers = new ArrayList<>(kotlin.collections.CollectionsKt.sortedWith(arrayList, new ByKeyComparator<>()));
        // Tickers listed in the product config come first, in the config's order.
        ProductConfigResponse productConfig = SharedPrefs.INSTANCE.getProductConfig();
        // With no config, no futures instruments or no symbol list, ranking is skipped and the
        // output is just the sorted tickers.
        if (productConfig != null) {
            Iterable futuresInstruments = productConfig.getFuturesInstruments();
            if (futuresInstruments != null) {
                for (FuturesInstrument instrument : (Iterable<FuturesInstrument>) futuresInstruments) {
                    Iterable instruments = instrument.getInstruments();
                    if (instruments != null) {
                        // The index restarts at 0 for each instrument group.
                        int i = 0;
                        for (Object symbol : instruments) {
                            int nextIndex = i + 1;
                            Object match = null;
                            // Guards against the int index overflowing past Integer.MAX_VALUE.
                            if (i < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            String str = (String) symbol;
                            for (Object candidate : sortedTickers) {
                                MarketTicker marketTicker2 = (MarketTicker) candidate;
                                // A ticker matches when its two symbols joined equal the config
                                // entry, ignoring case, e.g. BTC and USDT match "btcusdt"; the
                                // first match in sorted order wins.
                                if (kotlin.text.StringsKt.equals(marketTicker2.getInstProduct1Symbol() + marketTicker2.getInstProduct2Symbol(), str, true)) {
                                    match = candidate;
                                    break;
                                }
                            }
                            MarketTicker marketTicker = (MarketTicker) match;
                            if (marketTicker != null) {
                                // The position is clamped to the current size: for a group [A, B,
                                // C] with B absent, A goes to 0 and C to min(2, 1) = 1.
                                arrayList2.add(Math.min(i, arrayList2.size()), marketTicker);
                                // Removing the match keeps a ticker from being placed twice or
                                // showing up again in the tail.
                                sortedTickers.remove(marketTicker);
                            }
                            i = nextIndex;
                        }
                    }
                }
            }
        }
        arrayList2.addAll(sortedTickers);
        FuturesDropdownFragment futuresDropdownFragment = this.fragment;
        // The adapter is built only on the first call; later calls hand it the newly ordered list.
        if (futuresDropdownFragment.adapter == null) {
            futuresDropdownFragment.adapter = new MarketPairAdapter(arrayList2, futuresDropdownFragment);
        } else {
            futuresDropdownFragment.adapter.setItems(arrayList2);
        }
        Log.d("Dropdown", "setting adapter to list");
        FuturesDropdownBinding binding = this.fragment.getBinding();
        // Fails here if the fragment's binding is gone.
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        // The adapter is set on the list even when only its items changed.
        binding.list.setAdapter(this.fragment.adapter);
        return kotlin.Unit.INSTANCE;
    }
}
