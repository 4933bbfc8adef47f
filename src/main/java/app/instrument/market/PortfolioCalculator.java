/*
 * Merges order book entries for one instrument from one of two held lists into a caller's list
 * without repeating prices already there. It also converts a part of a total into an integer ratio
 * scaled by 10000. The lists assets and positions are public mutable fields that callers assign;
 * while one is null it adds nothing. The two methods share no state with each other.
 */
package app.instrument.market;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.account.model.OrderBookUpdate;

public final class PortfolioCalculator {
    public List<OrderBookUpdate> assets;
    public List<OrderBookUpdate> positions;

    /**
     * Returns a new list holding all of list, then entries from assets when type is 0, or from
     * positions for any other type. Only entries with the given instrumentId and a price not already in list
     * are added; a null source adds nothing, and list itself is left unchanged.
     */
    public final List<OrderBookUpdate> filterByType(int instrumentId, List<OrderBookUpdate> list, int type) {
        List<OrderBookUpdate> list2;
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(list);
        if (type == 0) {
            List<OrderBookUpdate> list3 = assets;
            if (list3 != null) {
                Collection arrayList2 = new ArrayList();
                for (Object next : list3) {
                    OrderBookUpdate orderBookUpdate = (OrderBookUpdate) next;
                    boolean priceListed = false;
                    // Prices are checked only against the incoming list, not against entries
                    // picked earlier in this loop, so two source entries with the same price are
                    // both added.
                    if (!list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                // Intrinsics.areEqual is equals that accepts null, so two null
                                // prices count as a match.
                                if (kotlin.jvm.internal.Intrinsics.areEqual(((OrderBookUpdate) it.next()).getPrice(), orderBookUpdate.getPrice())) {
                                    priceListed = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }

                    // An entry is kept only if its price is absent from list and its instrument
                    // matches: with list prices ["10", "11"] and instrumentId 5, entry (5, "12")
                    // is added, while (5, "10") and (6, "12") are not.
                    if (!priceListed && orderBookUpdate.getInstrumentId() == instrumentId) {
                        arrayList2.add(next);
                    }
                }

                list2 = (List<OrderBookUpdate>) arrayList2;
            } else {
                // Using EmptyList when the source is null lets the addAll below run the same way
                // in both cases.
                list2 = kotlin.collections.EmptyList.INSTANCE;
            }
            arrayList.addAll((List) list2);
        } else {
            // Any type other than 0, negative values included, reads positions.
            List<OrderBookUpdate> list4 = positions;
            if (list4 != null) {
                Collection arrayList3 = new ArrayList();
                for (Object next2 : list4) {
                    OrderBookUpdate orderBookUpdate2 = (OrderBookUpdate) next2;
                    boolean priceListed = false;
                    if (!list.isEmpty()) {
                        Iterator it2 = list.iterator();
                        while (true) {
                            if (it2.hasNext()) {
                                if (kotlin.jvm.internal.Intrinsics.areEqual(((OrderBookUpdate) it2.next()).getPrice(), orderBookUpdate2.getPrice())) {
                                    priceListed = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }

                    if (!priceListed && orderBookUpdate2.getInstrumentId() == instrumentId) {
                        arrayList3.add(next2);
                    }
                }

                list2 = (List<OrderBookUpdate>) arrayList3;
            } else {
                list2 = kotlin.collections.EmptyList.INSTANCE;
            }
            // Added entries come after all of list, in source order; nothing here sorts the
            // result.
            arrayList.addAll((List) list2);
        }
        return arrayList;
    }

    /**
     * Returns part divided by total, times 10000, as an int; 0 when total is zero or negative.
     */
    public final int percentOf(BigDecimal total, BigDecimal part) {
        // This guard also prevents the ArithmeticException that divide would throw for a zero
        // total.
        if (total.compareTo(BigDecimal.ZERO) <= 0) {
            return 0;
        }
        // The quotient keeps the scale of part and rounds half up at that scale, then intValue
        // drops any remaining fraction: part 2, total 3 gives 20000/3 = 6666.67, rounded to 6667;
        // part 0.5, total 3 gives 1666.7, then 1666.
        return part.multiply(new BigDecimal(10000)).divide(total, RoundingMode.HALF_UP).intValue();
    }
}
