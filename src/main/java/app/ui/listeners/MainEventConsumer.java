/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, so that the function can be passed
 * where RxJava expects a callback for emitted values. The constructor fixes a function and a kind
 * number. Each call to accept verifies the function is non-null and then invokes it with the
 * value. The kind selects one of 29 numbered branches or the default, and all of them finish with
 * the same call. Some branches first read a static member of a screen class into a local, but none
 * of them alter the value or choose a different function.
 */
package app.ui.listeners;

import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.BuySellFragment;
import com.obderen.android.ui.ChangePasswordFragment;
import com.obderen.android.ui.CryptoActionFragment;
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
import com.obderen.android.ui.PortfolioFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class MainEventConsumer implements io.reactivex.rxjava3.functions.Consumer {
    // Selects which subscriber callback this instance stands for
    public final int kind;
    /**
     * Holds the callback supplied at construction. It is never reassigned, so one instance always
     * forwards to the same function.
     */
    public final Function1 action;

    /**
     * Whatever the function throws leaves accept unchanged, because the Consumer interface allows
     * any Throwable; the RxJava code that delivered the value decides what happens next.
     */
    @Override
    public void accept(Object value) {
        // Tracing two cases, kind 0 goes straight to the null check and call, while kind 14 reads
        // the crypto action screen's companion first and then makes the identical null check and
        // call. The observable outcome is the same for both.
        switch (this.kind) {
            case 0: {
                Function1 action = this.action;
                // Throws with a message naming the parameter if the stored function is null; this
                // is the only guard before the call.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                // The emitted value is forwarded as is; no casting or copying happens here, so the
                // function must accept whatever type the stream emits.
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
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 7: {
                Function1 action = this.action;
                // Kinds 7 and 8 share this exact body, both reading the activity log companion
                // before the call.
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 8: {
                Function1 action = this.action;
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 9: {
                Function1 action = this.action;
                int defaultValue = BaseFragment.DEFAULT_VALUE;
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
                CryptoActionFragment.Companion companion = CryptoActionFragment.Companion;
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
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 17: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 18: {
                Function1 action = this.action;
                KProperty<Object>[] properties = CryptoBuyStopFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 19: {
                Function1 action = this.action;
                int index = CryptoWalletsViewFragment.DEFAULT_INDEX;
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
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 22: {
                Function1 action = this.action;
                int unset = FiatWalletsFragment.UNSET;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 23: {
                Function1 action = this.action;
                // Kinds 23, 24 and 25 are identical, each reading the two-factor check screen's
                // companion before forwarding the value.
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
                OpenOrderTabFragment.Companion companion = OpenOrderTabFragment.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            // Reached by kind 29 and above and by negative kinds. The same forwarding call runs,
            // so an unexpected kind still delivers values rather than failing.
            default: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
        }
    }

    /**
     * The parameter order is function then kind. The kind is stored without validation, so callers
     * must pass a number in the intended range themselves, since any other number silently falls
     * to the default branch.
     */
    public MainEventConsumer(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }
}
