/*
 * Sorts Instrument objects by their rolling 24-hour price change, read per instrument id from the
 * level-1 update stored through SharedPrefUtil. Each comparison does two lookups and puts zero in
 * place of a missing update or a missing change. It then compares the two BigDecimal values,
 * swapping the operands when descending is set. An exception thrown inside the try block is logged
 * under the PairingsFragment tag, and the pair is then treated as equal.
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

// Orders instruments by their 24h price change; the flag reverses the order.
public final class PairingsComparator2 implements Comparator {
    public final boolean descending;
    /**
     * The fragment is only null-checked in compare; none of its members are read.
     */
    public final PairingsFragment fragment;

    public PairingsComparator2(boolean descending, PairingsFragment fragment) {
        this.descending = descending;
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        boolean descending = this.descending;
        PairingsFragment fragment = this.fragment;
        // The casts and null checks sit outside the try block, so a non-Instrument or null
        // argument throws out of compare instead of being logged.
        Instrument instrument1 = (Instrument) o1;
        Instrument instrument2 = (Instrument) o2;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(instrument1, "o1");
        Intrinsics.checkNotNullParameter(instrument2, "o2");
        try {
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            Level1UpdateEvent level1Update1 = SharedPrefUtil.getLevel1Update(instrument1.getInstrumentId());
            Level1UpdateEvent level1Update2 = SharedPrefUtil.getLevel1Update(instrument2.getInstrumentId());
            // A missing update or change counts as 0, so with changes of 3 and missing, ascending
            // order puts the missing one first.
            BigDecimal rolling24HrPxChange = level1Update1 != null ? level1Update1.getRolling24HrPxChange() : null;
            if (rolling24HrPxChange == null) {
                rolling24HrPxChange = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(rolling24HrPxChange, "ZERO");
            }
            BigDecimal rolling24HrPxChange2 = level1Update2 != null ? level1Update2.getRolling24HrPxChange() : null;
            if (rolling24HrPxChange2 == null) {
                rolling24HrPxChange2 = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(rolling24HrPxChange2, "ZERO");
            }
            // When descending is true the operands are swapped, so the larger change comes first.
            // For example, changes 5 and -2 put 5 before -2.
            if (descending) {
                return rolling24HrPxChange2.compareTo(rolling24HrPxChange);
            }
            // BigDecimal.compareTo ignores scale, so changes of 1.0 and 1.00 compare as equal.
            return rolling24HrPxChange.compareTo(rolling24HrPxChange2);
        } catch (Exception e) {
            // On any failure the pair is reported as equal, which lets the sort run to the end.
            AppEventsUtility.logException(e, "PairingsFragment");
            return 0;
        }
    }
}
