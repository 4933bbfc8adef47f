/*
 * Adapts a Kotlin one-argument function to the androidx LiveData Observer interface, so each value
 * the observed LiveData emits through onChanged goes to the stored function, and the function's
 * result is discarded. All six switch branches run the same two steps: they null-check the
 * function, then invoke it with the value. The kind number therefore only tags which caller built
 * the observer, and editing one branch changes behaviour only for observers created with that
 * kind.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.obderen.android.ui.CryptoFragment;
import com.obderen.android.ui.CryptoWalletsViewFragment;
import com.obderen.android.ui.LanguageCountryFragment;
import com.obderen.android.ui.LevelFragment;
import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.OnboardLanguageFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Observer is used as a raw type, so onChanged receives Object and the stored function must accept
 * whatever the LiveData emits.
 */
public final class FragmentLiveDataObserver implements Observer {
    // Forwards each observed value to the wrapped callback.
    public final int kind;
    public final Function1 callback;

    /**
     * Nothing is checked at construction, so a null callback is detected only when the first value
     * arrives.
     */
    public FragmentLiveDataObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    // kind=0: CryptoFragment, kind=1: CryptoWalletsViewFragment, kind=2: LanguageCountryFragment
    // kind=3: LevelFragment, kind=4: Market2Fragment, otherwise: OnboardLanguageFragment
    @Override
    public final void onChanged(Object t) {
        // Any kind outside 0 to 4, negative values included, takes the default branch.
        switch (kind) {
            case 0: {
                Function1 callback = this.callback;
                // checkNotNullParameter throws if the stored function is null, but the emitted
                // value t is passed on unchecked, even when it is null.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 1: {
                Function1 callback = this.callback;
                int i = CryptoWalletsViewFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 2: {
                Function1 callback = this.callback;
                int i = LanguageCountryFragment.DEFAULT_FLAG;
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
            case 4: {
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
