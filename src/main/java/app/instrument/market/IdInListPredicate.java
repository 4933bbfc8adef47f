/*
 * Predicate on market tickers that is true when the ticker's instrument id is one of the listed
 * ids.
 */
package app.instrument.market;

import java.util.List;

import app.account.model.MarketTicker;

public final class IdInListPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List<Integer> ids;

    public IdInListPredicate(List<Integer> list) {
        super(1);
        this.ids = list;
    }

    @Override
    public final Object invoke(Object obj) {
        MarketTicker marketTicker = (MarketTicker) obj;
        // A null ticker gives false. Ids are boxed and matched with List.contains, so with ids [3,
        // 7] a ticker on instrument 7 passes and one on 4 fails.
        return Boolean.valueOf(marketTicker != null && this.ids.contains(Integer.valueOf(marketTicker.getInstrument().getInstrumentId())));
    }
}
