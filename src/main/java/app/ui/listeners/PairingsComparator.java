/*
 * Orders instruments by their last traded price, read from SharedPrefUtil's stored Level1 updates,
 * for sorting in the pairings screen. The descending flag set at construction picks the direction.
 * Any exception while reading or comparing is logged, and the pair is then treated as equal.
 */
package app.ui.listeners;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.ui.PairingsFragment;

import app.account.model.Instrument;
import app.account.model.Level1UpdateEvent;
import app.events2.AppEventsUtility;

import java.math.BigDecimal;
import java.util.Comparator;

public final class PairingsComparator implements Comparator {
    public final boolean descending;
    public final PairingsFragment fragment;

    // Compares instruments by their last traded price; a missing price counts as zero.
    @Override
    public final int compare(Object first, Object second) {
        boolean descending = this.descending;
        PairingsFragment fragment = this.fragment;
        Instrument instrument1 = (Instrument) first;
        Instrument instrument2 = (Instrument) second;
        // Null instruments throw here, outside the try, so that error is not caught and logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(instrument1, "o1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(instrument2, "o2");
        int result;
        try {
            SharedPrefUtil instance = SharedPrefUtil.INSTANCE;
            Level1UpdateEvent level1UpdateEvent1 = SharedPrefUtil.getLevel1Update(instrument1.getInstrumentId());
            Level1UpdateEvent level1UpdateEvent2 = SharedPrefUtil.getLevel1Update(instrument2.getInstrumentId());
            BigDecimal price1;
            // A missing event and a missing price both fall back to ZERO. Instruments without data
            // therefore sort before positive prices when ascending and after them when descending.
            if (level1UpdateEvent1 == null || (price1 = level1UpdateEvent1.getLastTradedPx()) == null) {
                price1 = BigDecimal.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(price1, "ZERO");
            }
            BigDecimal price2;
            if (level1UpdateEvent2 == null || (price2 = level1UpdateEvent2.getLastTradedPx()) == null) {
                price2 = BigDecimal.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(price2, "ZERO");
            }
            // Descending swaps the operands, e.g. prices 5 and 8 give -1 ascending and 1
            // descending.
            result = descending ? price2.compareTo(price1) : price1.compareTo(price2);
        } catch (Exception e) {
            // The failure is logged under the PairingsFragment tag, and 0 lets the sort go on.
            AppEventsUtility.logException(e, "PairingsFragment");
            result = 0;
        }
        return result;
    }

    public PairingsComparator(boolean descending, PairingsFragment fragment) {
        this.descending = descending;
        this.fragment = fragment;
    }
}
