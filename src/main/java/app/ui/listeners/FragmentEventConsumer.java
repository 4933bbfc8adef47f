/*
 * An RxJava Consumer that passes each emitted value to a wrapped one-argument Kotlin function. The
 * index set at construction selects a switch case, but every case, the default included, runs the
 * same null check followed by the same invoke. Because of this the index has no effect on the
 * outcome, and any value delivered to accept reaches the function unchanged.
 */
package app.ui.listeners;

import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.OpenOrderTabFragment;
import com.obderen.android.ui.PortfolioFragment;
import com.obderen.android.ui.SpotFragment;
import com.obderen.android.ui.StakeConfirmFragment;
import com.obderen.android.ui.StakingListFragment;
import com.obderen.android.ui.TabOrderFragment;
import com.obderen.android.ui.USDFWalletsFragment;
import com.obderen.android.ui.WithdrawFiatFragment;
import com.obderen.android.ui.WithdrawSummaryFragment;

public final class FragmentEventConsumer implements io.reactivex.rxjava3.functions.Consumer {

    /**
     * Only selects the switch case: 0 to 11 have their own cases and any other number, negatives
     * included, falls to default, all with identical effect.
     */
    public final int index;

    /**
     * Called once per accepted value; whatever it returns is discarded.
     */
    public final kotlin.jvm.functions.Function1 function;

    public FragmentEventConsumer(kotlin.jvm.functions.Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        int index = this.index;
        kotlin.jvm.functions.Function1 function = this.function;
        switch (index) {
            case 0:
                Market2Fragment.Companion companion = Market2Fragment.Companion;
                // A null function throws here, so a consumer built with null fails on its first
                // value rather than when it is constructed.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Any exception the function throws leaves accept unchanged, which in RxJava
                // subscribe callbacks is normally routed to the subscription's error handling.
                function.invoke(value);
                return;
            case 1:
                Market2Fragment.Companion companion2 = Market2Fragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 2:
                OpenOrderTabFragment.Companion companion3 = OpenOrderTabFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 3:
                OpenOrderTabFragment.Companion companion4 = OpenOrderTabFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 9:
                TabOrderFragment.Companion companion5 = TabOrderFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            // Reached for any index above 11 or below 0, with the same forwarding as the numbered
            // cases.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
        }
    }
}
