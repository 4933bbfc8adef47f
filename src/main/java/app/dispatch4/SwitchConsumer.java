/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, so a function can be passed where
 * a subscriber callback is expected. accept switches on kind. Kinds 0 to 2 hand the function and
 * the emitted value to static helpers on BaseActivity and MainActivity. Every other kind, 3 to 27
 * and the default, checks that the function is not null and invokes it with the value, so those
 * branches behave identically. Only kind changes between instances, and it does not change what
 * those branches do.
 */
package app.dispatch4;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;

import dashboard.DashboardAssetFragment;
import dashboard.DashboardFragment;
import app.futures2.FuturesHistoryFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.trade.ui.TradeFragment;

public final class SwitchConsumer implements io.reactivex.rxjava3.functions.Consumer {

    /**
     * Kinds 0, 1 and 2 choose a helper. Any other value gives a direct call of target.
     */
    public final int kind;
    /**
     * The function each emission is passed to, kept for the consumer's whole life. Its return
     * value is discarded.
     */
    public final Function1 target;

    public SwitchConsumer(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs on whatever thread the subscribing stream delivers on. An exception thrown by target
     * propagates out of accept, as the Consumer contract allows.
     */
    @Override
    public final void accept(Object param) {
        switch (kind) {
            // The first three kinds do not call target here. They pass it and the value on, so any
            // checking or extra steps happen in those helpers.
            case 0: BaseActivity.callPingLevel1Consumer10(target, param); break;
            case 1: BaseActivity.callOnCreateConsumer4(target, param); break;
            case 2: MainActivity.callVerificationLevelConsumer(target, param); break;
            case 3: {
                // Fails with a null-pointer error naming the parameter if target is null.
                // Otherwise the value is passed on unchanged.
                Intrinsics.checkNotNullParameter((Function1)target, "$tmp0");
                ((Function1)target).invoke(param);
                break;
            }
            case 4: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 5: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 6: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 7: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 8: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 9: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 10: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 11: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 12: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 13: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 14: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 15: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 16: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 17: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 18: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 19: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 20: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 21: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 22: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 23: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 24: Intrinsics.checkNotNullParameter((Function1)target, "$tmp0"); ((Function1)target).invoke(param); break;
            case 25: {
                Intrinsics.checkNotNullParameter((Function1)target, "$tmp0");
                ((Function1)target).invoke(param);
                break;
            }
            case 26: {
                Intrinsics.checkNotNullParameter((Function1)target, "$tmp0");
                ((Function1)target).invoke(param);
                break;
            }
            case 27: {
                Intrinsics.checkNotNullParameter((Function1)target, "$tmp0");
                ((Function1)target).invoke(param);
                break;
            }
            // Reached by kind 28 and above, and by negative kinds. It behaves the same as cases 3
            // to 27.
            default: {
                KProperty<Object>[] properties = FuturesHistoryFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter((Function1)target, "$tmp0");
                ((Function1)target).invoke(param);
                break;
            }
        }
    }
}
