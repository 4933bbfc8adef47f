/*
 * Observer that forwards each LiveData value unchanged to a stored function. Kinds 0 to 4 and the
 * default branch all check that the function is non-null and then invoke it with the value. Any
 * kind outside 0 to 4 takes the default branch, so any int is accepted.
 */
package app.ui.listeners;

import com.obderen.android.ui.CryptoWalletsViewFragment;
import com.obderen.android.ui.OnboardCountryFragment;
import com.obderen.android.ui.SpotFragment;
import com.obderen.android.ui.TransferSuccessFragment;
import com.obderen.android.ui.WithdrawSuccessFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LiveDataForwarder
implements Observer {
    public final int kind;
    /**
     * The function's return value is discarded. A null function is not caught at construction; it
     * fails the not-null check on the first change.
     */
    public final Function1 function;

    public LiveDataForwarder(Function1 function1, int n) {
        this.kind = n;
        this.function = function1;
    }

    @Override
    public final void onChanged(Object object) {
        // Whatever the branch, the same object reaches the function, including a null value. Only
        // the function itself is null-checked.
        switch (this.kind) {
            case 0: {
                Function1 function1 = this.function;
                int n = CryptoWalletsViewFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(object);
                return;
            }
            case 1: {
                Function1 function12 = this.function;
                OnboardCountryFragment.Companion companion = OnboardCountryFragment.Companion;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(object);
                return;
            }
            case 2: {
                Function1 function13 = this.function;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(object);
                return;
            }
            case 3: {
                Function1 function14 = this.function;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(object);
                return;
            }
            case 4: {
                Function1 function15 = this.function;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(object);
                return;
            }
            default: {
                Function1 function16 = this.function;
                WithdrawSuccessFragment.Companion companion = WithdrawSuccessFragment.Companion;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(object);
                return;
            }
        }
    }
}
