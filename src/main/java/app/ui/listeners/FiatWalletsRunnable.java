/*
 * RxJava Action bound to the fiat wallets fragment. Running it only checks that the fragment
 * reference is non-null and changes no state.
 */
package app.ui.listeners;

import com.obderen.android.ui.FiatWalletsFragment;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

public final class FiatWalletsRunnable implements Action {
    public final FiatWalletsFragment owner;

    public FiatWalletsRunnable(FiatWalletsFragment fiatWalletsFragment) {
        this.owner = fiatWalletsFragment;
    }

    @Override
    public final void run() {
        FiatWalletsFragment fiatWalletsFragment = this.owner;
        int n = FiatWalletsFragment.UNSET;
        Intrinsics.checkNotNullParameter(fiatWalletsFragment, "this$0");
    }
}
