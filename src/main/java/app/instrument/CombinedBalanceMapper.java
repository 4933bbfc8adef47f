/*
 * Converts an order-book event into a Pair of ask and bid share lists. Each list is built by
 * GeneralHelper and cut to its first 14 entries. The single INSTANCE holds no state, so one object
 * serves every caller.
 */
package app.instrument;

import app.event.OrderBookFuturesEvent;

import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public final class CombinedBalanceMapper extends Lambda implements Function1 {
    public static final CombinedBalanceMapper INSTANCE = new CombinedBalanceMapper();

    public CombinedBalanceMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        OrderBookFuturesEvent orderBookFuturesEvent = (OrderBookFuturesEvent) obj;
        GeneralHelper generalHelper = GeneralHelper.instance;
        List buildOrderBookShares = generalHelper.buildOrderBookShares(orderBookFuturesEvent.data.getAsks());
        List buildOrderBookShares2 = generalHelper.buildOrderBookShares(orderBookFuturesEvent.data.getBids());
        // take keeps at most 14 items, so a side with 5 levels passes whole and one with 30 keeps
        // 14; asks come first in the Pair.
        return new Pair<>(CollectionsKt.take(buildOrderBookShares, 14), CollectionsKt.take(buildOrderBookShares2, 14));
    }
}
