/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so fragment code can pass a lambda
 * where a Consumer is needed. Each call to accept checks that the stored handler is not null and
 * then invokes it with the emitted value. The function's return value is dropped. The integer id
 * picks a switch branch, but every branch, the default included, ends in the same null check and
 * invocation, so the id does not change which function is called or with what value.
 */
package app.ui.listeners;

import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.BuySellFragment;
import com.obderen.android.ui.ClaimBTZFragment;
import com.obderen.android.ui.CryptoBuyLimitFragment;
import com.obderen.android.ui.CryptoBuyMarketFragment;
import com.obderen.android.ui.CryptoBuyStopFragment;
import com.obderen.android.ui.EarnFragment;
import com.obderen.android.ui.FiatWalletsFragment;
import com.obderen.android.ui.FragmentCheckGoogle2FA;
import com.obderen.android.ui.LevelFragment;
import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.OpenOrderTabFragment;
import com.obderen.android.ui.PortfolioFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/** Forwards each emitted value to the wrapped handler; the id selects the owning fragment. */
public final class FragmentStateConsumer implements io.reactivex.rxjava3.functions.Consumer {

    /**
     * RxJava calls this once for each emitted item. Any exception the handler throws propagates
     * out of accept to the caller.
     */
    @Override
    public final void accept(Object value) {
        Function1 function;
        // Ids 0 to 28 have explicit branches. Any other id, such as -1 or 29, falls to the default
        // branch, which behaves the same way.
        switch (this.handlerId) {
            case 0:
                function = this.handler;
                // Throws if the handler given to the constructor was null, so that failure shows
                // up on the first emission rather than at construction.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The value is passed through uncast. If its type does not match what the handler
                // expects, the failure happens inside the handler, not here.
                function.invoke(value);
                // Each break stops fall-through into the next case, which would otherwise invoke
                // the handler again for the same value.
                break;
            case 1:
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 2:
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 3:
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 4:
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 5:
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 6:
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 7:
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            // From here on the branches are wrapped in braces, but they run the same check and
            // call as the unbraced ones above.
            case 8: {
                function = this.handler;
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 9: {
                function = this.handler;
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 10: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 11: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 12: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 13: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 14: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 15: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 16: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 17: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 18: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 19: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 20: {
                function = this.handler;
                int unset = FiatWalletsFragment.UNSET;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 21: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                // The branches for ids 21 to 28 are identical to this one, so changing the
                // handling for one id means editing only its own branch.
                break;
            }
            case 22: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 23: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 24: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 25: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 26: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 27: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 28: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            default: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // No break is needed here because the default is the last branch of the switch.
                function.invoke(value);
            }
        }

    }

    /**
     * Chosen by the caller at construction and never changed. It only selects the switch branch.
     */
    public final int handlerId;
    /**
     * The Kotlin function that receives each emitted value. Whatever it returns is ignored.
     */
    public final Function1 handler;

    /**
     * Both arguments are stored as given, with no check; a null handler fails later, in accept.
     */
    public FragmentStateConsumer(Function1 handler, int handlerId) {
        this.handlerId = handlerId;
        this.handler = handler;
    }
}
