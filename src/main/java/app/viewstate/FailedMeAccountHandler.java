/*
 * Error callback that only logs a debug line when refreshing the account fails.
 */
package app.viewstate;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FailedMeAccountHandler extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the handler holds no state.
     */
    public static final FailedMeAccountHandler instance = new FailedMeAccountHandler();

    public FailedMeAccountHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        // The cast throws ClassCastException when the argument is not a Throwable.
        Intrinsics.checkNotNullParameter((Throwable) object, "it");
        Log.d("BaseActivity", "failed me account");
        return Unit.INSTANCE;
    }
}
