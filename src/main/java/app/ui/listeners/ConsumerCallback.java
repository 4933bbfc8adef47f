/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so it can be passed wherever RxJava
 * expects a callback. Each instance holds the function and an integer kind fixed at construction.
 * accept forwards each emitted value to the function unchanged, and every kind follows the same
 * path, including any value outside 0 to 6. The function's return value is discarded.
 */
package app.ui.listeners;

import com.obderen.android.ui.SecurityFragment;
import com.obderen.android.ui.StakeConfirmFragment;
import com.obderen.android.ui.StakingListFragment;
import com.obderen.android.ui.USDFActivityLogFragment;
import com.obderen.android.ui.WithdrawFiatFragment;
import com.obderen.android.ui.WithdrawSummaryFragment;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class ConsumerCallback implements io.reactivex.rxjava3.functions.Consumer {

    /**
     * Invoked once per value that accept receives. Whatever it returns is ignored.
     */
    public final Function1 callback;
    /**
     * Picks a switch branch in accept. Every branch behaves the same, so any int works, and values
     * outside 0 to 6 land in default.
     */
    public final int kind;

    public ConsumerCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        // Each case, default included, null-checks the stored function and then invokes it with
        // the value. A null callback given to the constructor therefore throws only when the first
        // value arrives, not when the consumer is built.
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 1: {
                Function1 callback = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 3: {
                Function1 callback = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 4: {
                Function1 callback = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 5: {
                Function1 callback = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 6: {
                Function1 callback = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            default: {
                Function1 callback = this.callback;
                int i2 = WithdrawSummaryFragment.initialState;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }
}
