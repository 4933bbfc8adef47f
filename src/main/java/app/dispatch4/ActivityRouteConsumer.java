/*
 * Turns a Kotlin Function1 handler into an RxJava3 Consumer, with a fixed kind number that chooses
 * how each payload reaches it. Here only kinds 0 to 5 use static helpers: 0 and 1 on BaseActivity,
 * 2 to 4 on MainActivity and 5 on PublicActivity. Kind 6 already takes the direct path. The direct
 * path null-checks the handler and invokes it with the payload, and every kind not listed,
 * including negatives, ends up there.
 */
package app.dispatch4;

import app.transaction.TransactionListFragment;
import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.PublicActivity;
import dashboard.DashboardFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Rx consumer that passes each value to the handler through the step chosen by kind.
 */
public final class ActivityRouteConsumer implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Chooses the route in accept. The helper range here stops at 5, one lower than in the other
     * consumers in this package, so the same kind number can route differently there.
     */
    public final int kind;
    /**
     * Called with each payload, either by a static helper or directly. On the direct path a null
     * handler fails at checkNotNullParameter, not in the constructor.
     */
    public final Function1 handler;

    /**
     * Takes the handler first and the kind second, and stores both without any check or copy.
     */
    public ActivityRouteConsumer(Function1 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void accept(Object payload) {
        // Each case returns after one call, so a payload never reaches two routes. Exceptions from
        // the helper or the handler propagate out of accept.
        switch (kind) {
            // For example, kind 0 passes the handler and payload on to
            // BaseActivity.callInitFuturesUserDataConsumer12.
            case 0: BaseActivity.callInitFuturesUserDataConsumer12(handler, payload); return;
            case 1: BaseActivity.callOnCreateConsumer0(handler, payload); return;
            case 2: MainActivity.callRouteConsumer2(handler, payload); return;
            case 3: MainActivity.callRouteConsumer3(handler, payload); return;
            case 4: MainActivity.callRouteConsumer4(handler, payload); return;
            // Kind 5 is the last helper route in this consumer. It goes through
            // PublicActivity.invokeFetchDataStepOne.
            case 5: PublicActivity.invokeFetchDataStepOne(handler, payload); return;
            // Kind 6 already calls the handler directly: it is checked for null under the name
            // "$tmp0" and invoked with the payload, and its result is dropped.
            case 6: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 7: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            // This case is written out over several lines but does the same check and invoke as
            // its one-line neighbours.
            case 8: {
                Function1 tmpHandler = handler;
                Intrinsics.checkNotNullParameter(tmpHandler, "$tmp0");
                tmpHandler.invoke(payload);
                return;
            }
            case 9: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 10: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 11: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 12: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 13: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 14: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 15: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 16: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 17: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 18: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 19: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 20: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 21: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 22: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 23: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 24: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 25: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 26: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 27: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            case 28: { Function1 tmp0 = handler; Intrinsics.checkNotNullParameter(tmp0, "$tmp0"); tmp0.invoke(payload); return; }
            // Kinds below 0 or above 28 arrive here and are treated like kinds 6 to 28, with a
            // null check and then a direct invoke.
            default: {
                Function1 tmpHandler = handler;
                Intrinsics.checkNotNullParameter(tmpHandler, "$tmp0");
                tmpHandler.invoke(payload);
                return;
            }
        }
    }
}
