/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer for fragment subscriptions. Each
 * accept call checks that the stored handler is not null and invokes it with the emitted value,
 * dropping whatever it returns. Ids 0 to 9 have explicit branches and any other id uses the
 * default. Every branch performs the same check and call, so the id never changes which function
 * runs or what value it gets.
 */
package app.ui.listeners;

import com.obderen.android.ui.SendCryptoExternalFragment;
import com.obderen.android.ui.SpotFragment;
import com.obderen.android.ui.StakeConfirmFragment;
import com.obderen.android.ui.StakingListFragment;
import com.obderen.android.ui.USDFWalletsFragment;
import com.obderen.android.ui.WebViewFragment;
import com.obderen.android.ui.WithdrawFiatFragment;
import com.obderen.android.ui.WithdrawSummaryFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/** Forwards each emitted value to the wrapped handler; the id selects the owning fragment. */
public final class WalletFragmentStateConsumer implements io.reactivex.rxjava3.functions.Consumer {

    /**
     * Called by RxJava once per emitted item. An exception thrown by the handler propagates out of
     * this method.
     */
    @Override
    public final void accept(Object value) {
        Function1 function;
        // An id outside 0 to 9, such as 10 or -1, goes to the default branch, which also just
        // invokes the handler.
        switch (this.handlerId) {
            case 0: {
                function = this.handler;
                // Throws if the handler given to the constructor was null, so the failure appears
                // on the first emission rather than when the consumer is created.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The value is handed over uncast. A type mismatch surfaces inside the handler,
                // not in this switch.
                function.invoke(value);
                // The break keeps this case from falling into the next one, which would otherwise
                // invoke the handler again for the same value.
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
            case 8: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 9: {
                function = this.handler;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            default: {
                function = this.handler;
                int state = WithdrawSummaryFragment.initialState;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The default is the last branch, so it needs no break.
                function.invoke(value);
            }
        }

    }

    /**
     * Set once by the constructor and only used to pick a switch branch.
     */
    public final int handlerId;
    /**
     * The Kotlin function that receives each emitted value; its return value is ignored.
     */
    public final Function1 handler;

    /**
     * Both arguments are stored as given; a null handler is only caught later, in accept.
     */
    public WalletFragmentStateConsumer(Function1 handler, int handlerId) {
        this.handlerId = handlerId;
        this.handler = handler;
    }
}
