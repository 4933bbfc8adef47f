/*
 * Wraps a Kotlin one-argument function as a LiveData Observer: onChanged forwards each emitted
 * value to that function and drops its result. Kind selects one of five switch branches, yet every
 * branch performs the same null check and invocation, so kind records only which caller created
 * the instance.
 */
package app.ui.listeners;

import com.obderen.android.ui.CryptoFragment;
import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.USDFWalletsFragment;
import com.obderen.android.ui.WithdrawFiatFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LazyViewModel implements Observer {
    // Forwards each observed value to the wrapped callback.
    public final int kind;
    public final Function1 callback;

    /**
     * The callback is stored unchecked, so a null one fails on the first onChanged call.
     */
    public LazyViewModel(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    // kind=0: CryptoFragment, kind=1: CryptoFragment, kind=2: Market2Fragment
    // kind=3: USDFWalletsFragment, otherwise: WithdrawFiatFragment
    @Override
    public final void onChanged(Object t) {
        // Kinds other than 0 to 3 all fall to the default branch.
        switch (kind) {
            case 0: {
                Function1 callback = this.callback;
                // This throws if the callback is null, while t is forwarded even when it is null.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 1: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 2: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 3: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            default: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
        }
    }
}
