/*
 * Holds LiveData holders and two in-memory lists, and looks up mark prices by symbol. Construction
 * restores a cache object from a JSON file in the app's files directory, or makes an empty one by
 * reflection. It then reads a cached JSON string from that object's prefs, or from SharedPrefUtil
 * on older SDKs, and parses it into a PortfolioSnapshot. Checked failures outside the file read
 * are rethrown unchecked through sneakyThrow. After construction assets and positions are empty,
 * so getMarkPrice returns 0.0 until entries are added to positions.
 */
package app.instrument.market;

import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.obderen.android.core.data.SharedPrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model2.BookTicker;
import app.model2.InstrumentBinance;
import app.model2.MarkPrice;
import app.model2.Position2;

import app.account.model.Instrument;
import app.account.model.Level1UpdateEvent;
import app.account.model.MarketTicker;
import app.account.model.OrderBookUpdate;
import app.account.model.Product;

import prefs.PrefsStore;
import cache.InstrumentCache;
import json.GsonProvider;

public final class PortfolioViewModel {
    /**
     * Mark-price entries searched by getMarkPrice; the constructor sets it to a new empty list.
     */
    public ArrayList<MarkPrice> positions;
    /**
     * A MutableLiveData built with no argument holds no value, so its observers receive nothing
     * until a value is set or posted.
     */
    public final MutableLiveData<List<OrderBookUpdate>> holdingsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MarketTicker>> historyLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MarketTicker>> transactionLiveData = new MutableLiveData<>();
    public ArrayList<InstrumentBinance> assets;
    public final MutableLiveData<Instrument> walletsLiveData = new MutableLiveData<>();
    public final MutableLiveData<InstrumentBinance> assetsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<InstrumentBinance>> assetListLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<MarkPrice>> positionListLiveData = new MutableLiveData<>();
    public final MutableLiveData<MarkPrice> selectedAssetLiveData = new MutableLiveData<>();
    public final MutableLiveData<BookTicker> summaryLiveData = new MutableLiveData<>();
    public final MutableLiveData<InstrumentBinance> selectedWalletLiveData = new MutableLiveData<>();
    public final MutableLiveData<kotlin.Pair<List<OrderBookUpdate>, List<OrderBookUpdate>>> sortLiveData = new MutableLiveData<>();
    public final MutableLiveData<kotlin.Pair<List<OrderBookUpdate>, List<OrderBookUpdate>>> filterLiveData = new MutableLiveData<>();
    public final MutableLiveData<Position2> priceLiveData = new MutableLiveData<>();
    public final MutableLiveData<Level1UpdateEvent> balanceLiveData = new MutableLiveData<>();

    public PortfolioViewModel() {
        try {
            new MutableLiveData<>();
            PrefsStore cacheBase;
            try {
                // The cache file is named after InstrumentCache's fully qualified class name, so
                // renaming or moving that class changes which file is read.
                String name = InstrumentCache.class.getName();
                File file = new File(com.obderen.android.ObderenApplication.appContext.getFilesDir(), name);
                // A missing file is not an error; it leads to the reflective default below.
                if (file.exists()) {
                    String text = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
                    GsonProvider provider = GsonProvider.instance;
                    cacheBase = GsonProvider.gson.fromJson(text, InstrumentCache.class);
                } else {
                    cacheBase = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                cacheBase = null;
            }
            if (cacheBase == null) {
                // newInstance needs an accessible no-argument constructor on InstrumentCache; its
                // checked exceptions reach the outer catch and are rethrown unchecked.
                Object newInstance = InstrumentCache.class.newInstance();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newInstance, "modelClass.newInstance()");
                cacheBase = (PrefsStore) newInstance;
            }
            String cached;
            // SDK levels above 23 read through the cache object's prefs, while 23 and below use
            // SharedPrefUtil; both read the same key.
            if (Build.VERSION.SDK_INT > 23) {
                cached = ((InstrumentCache) cacheBase).prefs.getString("InstrumentCachedValues");
            } else {
                SharedPrefUtil provider = SharedPrefUtil.INSTANCE;
                cached = SharedPrefUtil.readString("InstrumentCachedValues");
            }
            // A null string and a zero-length string both count as nothing cached.
            if (cached == null || cached.length() == 0) {
                // nothing cached: an empty snapshot is built and discarded
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
            } else {
                GsonProvider provider2 = GsonProvider.instance;
                // If the cached text is the JSON literal null, fromJson returns null and the check
                // below throws NullPointerException, which the outer catch rethrows.
                Object parsed = GsonProvider.gson.fromJson(cached, PortfolioSnapshot.class);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parsed, "{\n            MiscUtils.\u2026es::class.java)\n        }");
                PortfolioSnapshot assetSnapshot = (PortfolioSnapshot) parsed;
            }
            // Both lists get fresh empty instances whatever the cache held.
            assets = new ArrayList<>();
            positions = new ArrayList<>();
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets this branch end as a
            // statement.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Linear search for the first positions entry whose symbol equals the argument, returning its
     * mark price as a double. The result is 0.0 when no entry matches, its price is null, or it
     * does not parse. For example "27123.5" gives 27123.5, but "1,000" gives 0.0, because commas
     * are not removed here.
     */
    public final double getMarkPrice(String str) {
        Object obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "symbol");
        Iterator<MarkPrice> it = positions.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(((MarkPrice) obj).getSymbol(), str)) {
                break;
            }
        }
        MarkPrice markPrice = (MarkPrice) obj;
        if (markPrice != null) {
            String markPrice2 = markPrice.getMarkPrice();
            if (markPrice2 != null) {
                Double x = kotlin.text.StringsKt.toDoubleOrNull(markPrice2);
                if (x != null) {
                    return x.doubleValue();
                }
            }
        }
        return 0.0d;
    }

    // Rethrows checked exceptions (e.g. from reflection) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Five lists of restored portfolio data, which the constructor starts as empty lists.
     */
    public final class PortfolioSnapshot {
        public ArrayList<Product> positions;
        public ArrayList<Instrument> wallets;
        public ArrayList<Level1UpdateEvent> transfers;
        public ArrayList<MarketTicker> orders;
        public ArrayList<MarketTicker> trades;

        public PortfolioSnapshot() {
            ArrayList<Product> positionList = new ArrayList<>();
            ArrayList<Instrument> walletList = new ArrayList<>();
            new ArrayList<>();
            ArrayList<Level1UpdateEvent> transferList = new ArrayList<>();
            ArrayList<MarketTicker> orderList = new ArrayList<>();
            ArrayList<MarketTicker> tradeList = new ArrayList<>();
            positions = positionList;
            wallets = walletList;
            transfers = transferList;
            orders = orderList;
            trades = tradeList;
        }
    }
}
