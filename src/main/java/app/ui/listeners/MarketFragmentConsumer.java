/*
 * Bridges RxJava emissions to a Kotlin function. A subscriber built with an action and an id
 * receives each emitted item in accept, which checks the action for null and hands the item on.
 * The id drives a switch over thirty branches (cases 0 to 28 plus default), but none of them
 * inspects or alters the item. The action therefore sees the same values, in the order accept is
 * called, whatever id was chosen.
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
import com.obderen.android.ui.LanguageFragment;
import com.obderen.android.ui.LevelFragment;
import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.OpenOrderTabFragment;
import com.obderen.android.ui.PortfolioFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Adapts a Kotlin Function1 to RxJava's Consumer. Its branches are ids 0 to 28 plus the default, and all of
 * them pass the received value unchanged to the action. The id therefore has no effect on what
 * happens, and the instance acts as a plain forwarder.
 */
public final class MarketFragmentConsumer implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Read only by the switch in accept; it is never range-checked, so negative or large ids are
     * accepted and fall to the default branch.
     */
    public final int lambdaId;
    /**
     * Not checked in the constructor, so a null action is stored without error and only fails,
     * through the Kotlin not-null check, on the first accept.
     */
    public final Function1 action;

    /**
     * Takes the action first and the id second; both fields are final, so an instance keeps its
     * branch and its target for its whole life.
     */
    public MarketFragmentConsumer(Function1 action, int lambdaId) {
        this.lambdaId = lambdaId;
        this.action = action;
    }

    /**
     * Passes value to the action exactly once and discards the action's return value. A null value is
     * forwarded as is, because nothing here checks it. An exception thrown by the action
     * propagates out of accept to whoever delivered the value.
     */
    @Override
    public final void accept(Object value) {
        // The switch only picks which of the identical blocks runs, so for example ids 3 and 17
        // end in the same call.
        switch (this.lambdaId) {
            case 0: {
                Function1 action = this.action;
                // Throws when action is null, before invoke is reached, so the value is never
                // handed on in that case; every branch repeats this check.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                // For an instance built with id 0, accept("x") invokes the action once with "x".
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
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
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
                ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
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
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 19: {
                Function1 action = this.action;
                int i = FiatWalletsFragment.UNSET;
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
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 23: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 24: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
            case 25: {
                Function1 action = this.action;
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
            // Reached for id 29 and for every id outside 0 to 28. It forwards value to the action
            // unchanged, like every numbered case.
            default: {
                Function1 action = this.action;
                // The default branch applies the same not-null check, so a null action fails here
                // just as in the numbered cases.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
        }
    }
}
