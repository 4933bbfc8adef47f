/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer. accept null-checks the function and
 * passes it each emitted value. Kinds 0 to 4, and the default for every other kind, all do exactly
 * that, so the kind never changes the outcome.
 */
package app.ui.listeners;

import com.obderen.android.ui.SendCryptoExternalFragment;
import com.obderen.android.ui.StakeConfirmFragment;
import com.obderen.android.ui.StakingListFragment;
import com.obderen.android.ui.USDFActivityLogFragment;
import com.obderen.android.ui.WithdrawFiatFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class WalletEventConsumer implements io.reactivex.rxjava3.functions.Consumer {
    // Selects which subscriber callback this instance stands for
    public final int kind;
    public final Function1 action;

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0: {
                Function1 action = this.action;
                String tag = SendCryptoExternalFragment.TAG;
                // Throws with a message naming the parameter if the function is null, before the
                // value is delivered.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                // The function's return value is discarded and any exception it throws propagates
                // out of accept.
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
            // Kinds 5 and above, and negative kinds, come here.
            default: {
                Function1 action = this.action;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(value);
                return;
            }
        }
    }

    /**
     * Takes the function first and the kind second. The kind is not validated, so any int is
     * accepted.
     */
    public WalletEventConsumer(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }
}
