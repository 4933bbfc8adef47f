/*
 * An RxJava Consumer that hands each emitted value to a stored one-argument Kotlin function. Its
 * constructor takes the function and an index, and accept switches on that index. All fourteen
 * branches, the default among them, do the same two steps: they null-check the function and invoke
 * it with the value. The chosen index therefore never changes what happens to a value.
 */
package app.ui.listeners;

import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.OpenOrderTabFragment;
import com.obderen.android.ui.PortfolioFragment;
import com.obderen.android.ui.SecurityFragment;
import com.obderen.android.ui.SendCryptoExternalFragment;
import com.obderen.android.ui.StakeConfirmFragment;
import com.obderen.android.ui.StakingListFragment;
import com.obderen.android.ui.USDFWalletsFragment;
import com.obderen.android.ui.WithdrawFiatFragment;
import com.obderen.android.ui.WithdrawSummaryFragment;

public final class FragmentEventConsumerTwo implements io.reactivex.rxjava3.functions.Consumer {

    /**
     * Selects a branch in accept: 0 to 12 have named cases and every other number lands in
     * default, all of them forwarding in the same way.
     */
    public final int index;

    /**
     * Invoked with each value exactly as received; its return value is ignored.
     */
    public final kotlin.jvm.functions.Function1 function;

    public FragmentEventConsumerTwo(kotlin.jvm.functions.Function1 function, int index) {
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
                // Throws when the stored function is null, so the failure shows up on the first
                // emission and not at construction.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Exceptions from the function propagate out of accept to the caller that
                // delivered the value.
                function.invoke(value);
                return;
            case 1:
                OpenOrderTabFragment.Companion companion2 = OpenOrderTabFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 4:
                String str = SendCryptoExternalFragment.TAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            case 5:
                String str2 = SendCryptoExternalFragment.TAG;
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
            case 12:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            // Catches any index greater than 12 or less than 0, and behaves exactly like the
            // numbered cases.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
        }
    }
}
