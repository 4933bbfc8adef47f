/*
 * Adapts a Kotlin one-argument function to an AndroidX LiveData Observer and passes each changed
 * value on to the function. The kind field picks a switch branch, but every branch does the same
 * thing, so the observer behaves the same whatever the kind.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.obderen.android.ui.AddBankAccountFragment;
import com.obderen.android.ui.CryptoFragment;
import com.obderen.android.ui.CryptoWalletsViewFragment;
import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.PairingsFragment;
import com.obderen.android.ui.USDFWithdrawFragment;
import com.obderen.android.ui.WithdrawSuccessFragment;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class LiveDataForwarder2 implements Observer {

    /**
     * Called with each value the LiveData delivers, which can include null when null is set. Its
     * return value is discarded.
     */
    public final Function1 callback;
    /**
     * Any int is valid. Values other than 0 to 5 reach the default branch, which acts the same as
     * the others.
     */
    public final int kind;

    public LiveDataForwarder2(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // Each branch null-checks the stored function before calling it. A null callback therefore
        // throws only when the first change is observed, not when the observer is constructed.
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
                int i = CryptoWalletsViewFragment.DEFAULT_INDEX;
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
            default: {
                Function1 callback = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }
}
