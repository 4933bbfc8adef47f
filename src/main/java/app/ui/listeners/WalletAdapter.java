/*
 * Lets a Kotlin function receive the items of an RxJava stream. The constructor stores the
 * function and an id, and each call to accept checks the function for null and then invokes it
 * once with the item. The id picks one of thirty switch branches, cases 0 to 28 plus a default.
 * Every branch ends in that same invoke.
 */
package app.ui.listeners;

import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.BuySellFragment;
import com.obderen.android.ui.ChangePasswordFragment;
import com.obderen.android.ui.ClaimBTZFragment;
import com.obderen.android.ui.CryptoBuyLimitFragment;
import com.obderen.android.ui.CryptoBuyMarketFragment;
import com.obderen.android.ui.CryptoBuyStopFragment;
import com.obderen.android.ui.EnableTwoFaFragment;
import com.obderen.android.ui.FiatWalletsFragment;
import com.obderen.android.ui.FragmentCheckGoogle2FA;
import com.obderen.android.ui.LanguageFragment;
import com.obderen.android.ui.LevelFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Adapts a Kotlin Function1 to the RxJava Consumer interface. The lambdaId selects a branch in accept, but
 * every branch does the same thing, so an instance behaves identically whatever id it was built
 * with.
 */
public final class WalletAdapter implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Used only as the switch key; there is no range check, so any int is valid, and values
     * outside 0 to 28 take the default branch.
     */
    public final int lambdaId;
    /**
     * May be null at construction; accept checks it on each call, so the failure surfaces only
     * when a value arrives.
     */
    public final Function1 action;

    /**
     * The argument order is action then id, the same as in the other consumer adapters in this
     * package.
     */
    public WalletAdapter(Function1 action, int lambdaId) {
        this.lambdaId = lambdaId;
        this.action = action;
    }

    /**
     * Forwards obj to the action exactly once, and obj may be null because nothing here checks it.
     * The action's return value is dropped, and any exception it throws propagates out of accept.
     */
    @Override
    public final void accept(Object obj) {
        // Each case from 0 to 28 ends in the same not-null check and invoke, so choosing a case
        // never changes what the action receives.
        switch (this.lambdaId) {
            case 0: {
                Function1 action = this.action;
                // Throws when action is null, before invoke is reached; every branch repeats this
                // check.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 1: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 2: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 3: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 4: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 5: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 6: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 7: {
                Function1 action = this.action;
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 8: {
                Function1 action = this.action;
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 9: {
                Function1 action = this.action;
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 10: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 11: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 12: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 13: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 14: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 15: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 16: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 17: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 18: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 19: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 20: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 21: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 22: {
                Function1 action = this.action;
                KProperty<Object>[] properties = EnableTwoFaFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 23: {
                Function1 action = this.action;
                int i = FiatWalletsFragment.UNSET;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 24: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 25: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 26: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 27: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 28: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            // Takes every id that is not listed, such as 29 or -1, and forwards obj in the same
            // way.
            default: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
        }
    }
}
