package app.ui.listeners;

import com.obderen.android.ui.FiatWalletsFragment;
import kotlin.jvm.internal.Intrinsics;
import app.util.function.a_2;

public final class FiatWalletsRunnable implements a_2 {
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
