/*
 * Sorts Instrument objects by 24-hour traded value, which is the rolling 24-hour volume multiplied
 * by the last traded price from each instrument's stored level-1 update. A missing update, volume
 * or price gives that instrument a total of zero. The two totals are compared as BigDecimal, with
 * the operands swapped when descending is set. An exception thrown during the lookups is logged
 * and reported as equality.
 */
package app.ui.listeners;

import app.account.model.Instrument;
import app.account.model.Level1UpdateEvent;
import app.events2.AppEventsUtility;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.ui.PairingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.math.BigDecimal;
import java.util.Comparator;

// Orders instruments by 24h volume times last traded price; the flag reverses the order.
public final class PairingsTotalComparator implements Comparator {
    public final boolean descending;
    /**
     * The fragment is only null-checked in compare; nothing else reads it.
     */
    public final PairingsFragment fragment;

    public PairingsTotalComparator(boolean descending, PairingsFragment fragment) {
        this.descending = descending;
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Worked case: totals of 300 for o1 and 0 for o2 with descending true give 0 compared to
        // 300, a negative result, so o1 sorts first.
        boolean descending = this.descending;
        PairingsFragment fragment = this.fragment;
        // The casts and null checks run before the try block, so a non-Instrument or null argument
        // throws out of compare instead of being caught and logged.
        Instrument instrument1 = (Instrument) o1;
        Instrument instrument2 = (Instrument) o2;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(instrument1, "o1");
        Intrinsics.checkNotNullParameter(instrument2, "o2");
        try {
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            Level1UpdateEvent level1Update1 = SharedPrefUtil.getLevel1Update(instrument1.getInstrumentId());
            Level1UpdateEvent level1Update2 = SharedPrefUtil.getLevel1Update(instrument2.getInstrumentId());

            BigDecimal volume = level1Update1 != null ? level1Update1.getRolling24HrVolume() : null;
            // If the volume is present but the last traded price is null, the total counts as zero.
            BigDecimal total1 = volume != null && level1Update1.getLastTradedPx() != null ? volume.multiply(level1Update1.getLastTradedPx()) : null;
            if (total1 == null) {
                total1 = BigDecimal.ZERO;
            }

            BigDecimal volume2 = level1Update2 != null ? level1Update2.getRolling24HrVolume() : null;
            BigDecimal total2 = volume2 != null && level1Update2.getLastTradedPx() != null ? volume2.multiply(level1Update2.getLastTradedPx()) : null;
            if (total2 == null) {
                total2 = BigDecimal.ZERO;
            }

            // When descending is true the operands are swapped, so the larger total comes first.
            return descending ? total2.compareTo(total1) : total1.compareTo(total2);
        } catch (Exception e) {
            AppEventsUtility.logException(e, "PairingsFragment");
            // A failure yields 0, which treats the pair as tied so the sort can go on.
            return 0;
        }
    }
}
