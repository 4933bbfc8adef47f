/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer for fragment subscriptions. accept
 * checks that the handler is not null and invokes it with each emitted value. Ids 0 to 7 have
 * their own branches and every other id goes to the default, but all of them run the same check
 * and call. The id picks a branch, not the outcome.
 */
package app.ui.listeners;

import com.obderen.android.ui.SendCryptoExternalFragment;
import com.obderen.android.ui.SettingFragment;
import com.obderen.android.ui.StakeConfirmFragment;
import com.obderen.android.ui.StakingListFragment;
import com.obderen.android.ui.USDFActivityLogFragment;
import com.obderen.android.ui.WebKYCFragment;
import com.obderen.android.ui.WithdrawFiatFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/** Forwards each emitted value to the wrapped handler; the id selects the owning fragment. */
public final class SettingsFragmentStateConsumer implements io.reactivex.rxjava3.functions.Consumer {

    /**
     * RxJava calls this for each emitted item. An exception from the handler propagates out of
     * accept.
     */
    @Override
    public final void accept(Object value) {
        Function1 function;
        // An id outside 0 to 7, for example 8 or -1, reaches the default branch and gets the same
        // behavior.
        switch (this.handlerId) {
            case 0: {
                function = this.handler;
                // Throws on the first emitted value if a null handler was stored at construction.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                // The break stops fall-through, which would otherwise invoke the handler a second
                // time for the same value.
                break;
            }
            case 1: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 2: {
                function = this.handler;
                int flag = SettingFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 3: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 4: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 5: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 6: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 7: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            default: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The default is the last branch, so control leaves the switch here without a
                // break.
                function.invoke(value);
            }
        }

    }

    /**
     * Fixed at construction; it affects only which branch runs.
     */
    public final int handlerId;
    /**
     * Receives every emitted value unchanged. Its return value is discarded.
     */
    public final Function1 handler;

    /**
     * Both arguments are stored without checks; a null handler is only detected in accept.
     */
    public SettingsFragmentStateConsumer(Function1 handler, int handlerId) {
        this.handlerId = handlerId;
        this.handler = handler;
    }
}
