/*
 * Adapts a Kotlin one-argument function to the RxJava Consumer interface so the function can be
 * handed to a subscribe call. Each instance holds one function and one kind number, both fixed by
 * the constructor. accept null-checks the function and then invokes it with the emitted value.
 * Every branch of the switch, including the default taken for kind 29 and above, ends in that same
 * check-and-invoke step. The branches differ only in the static member of a screen class that some
 * of them read before the call, so the kind never changes which function runs or what it receives.
 */
package app.ui.listeners;

import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.BuySellFragment;
import com.obderen.android.ui.ClaimBTZFragment;
import com.obderen.android.ui.CryptoBuyLimitFragment;
import com.obderen.android.ui.CryptoBuyMarketFragment;
import com.obderen.android.ui.CryptoBuyStopFragment;
import com.obderen.android.ui.CryptoWalletsViewFragment;
import com.obderen.android.ui.EarnFragment;
import com.obderen.android.ui.EnableTwoFaFragment;
import com.obderen.android.ui.FiatWalletsFragment;
import com.obderen.android.ui.FragmentCheckGoogle2FA;
import com.obderen.android.ui.LevelFragment;
import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.OpenOrderTabFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class AccountEventConsumer implements io.reactivex.rxjava3.functions.Consumer {
    // Selects which subscriber callback this instance stands for
    public final int kind;
    /**
     * The function each emitted value is handed to. It is stored as given, so a null passed to the
     * constructor is only caught when accept first runs.
     */
    public final Function1 action;

    /**
     * Consumer.accept is declared to throw any Throwable, so an exception raised inside the
     * function passes out of accept unchanged and reaches the RxJava code that delivered the
     * value.
     */
    @Override
    public void accept(Object value) {
        // Every branch ends the same way, so a new kind needs its own case only if it must do
        // something before or after the call. For example, kind 6 and kind 42 both end in exactly
        // one call of action.invoke(value).
        switch (this.kind) {
            case 0: {
                Function1 action = this.action;
                // Fails with a message naming the parameter when the function is null, before
                // anything is invoked; the same check opens every branch below.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                // The value is passed through unchanged and the function's return value is
                // dropped, so only the function's side effects matter.
                action.invoke(value);
                return;
            }
            case 1: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 2: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 3: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 4: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 5: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 6: {
                Function1 action = this.action;
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 7: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 8: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 9: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 10: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 11: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 12: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 13: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 14: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 15: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 16: {
                Function1 action = this.action;
                KProperty<Object>[] properties = CryptoBuyStopFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 17: {
                Function1 action = this.action;
                // Kinds 17 and 18 have identical bodies, so either number gives the same behaviour
                // for a given function.
                int index = CryptoWalletsViewFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 18: {
                Function1 action = this.action;
                int index = CryptoWalletsViewFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 19: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 20: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 21: {
                Function1 action = this.action;
                int unset = FiatWalletsFragment.UNSET;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 22: {
                Function1 action = this.action;
                // Kinds 22 through 25 are likewise identical to one another.
                FragmentCheckGoogle2FA.Companion companion = FragmentCheckGoogle2FA.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 23: {
                Function1 action = this.action;
                FragmentCheckGoogle2FA.Companion companion = FragmentCheckGoogle2FA.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 24: {
                Function1 action = this.action;
                FragmentCheckGoogle2FA.Companion companion = FragmentCheckGoogle2FA.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 25: {
                Function1 action = this.action;
                FragmentCheckGoogle2FA.Companion companion = FragmentCheckGoogle2FA.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 26: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 27: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 28: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            // Kinds 29 and higher, and any negative kind, land here. The result is the same single
            // call of the function as in the numbered cases.
            default: {
                Function1 action = this.action;
                OpenOrderTabFragment.Companion companion = OpenOrderTabFragment.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
        }
    }

    /**
     * Takes the function first and the kind second, the reverse of the field order. No range check
     * is made on the kind, so an out-of-range value is accepted and routed to the default branch.
     */
    public AccountEventConsumer(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }
}
