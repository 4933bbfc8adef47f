/*
 * Packs a target, an argument and a flag into a Runnable so the work can run later. Kind 0 treats
 * them as a MainActivity, a Kotlin ObjectRef holding a String, and a flag, and passes them to
 * MainActivity.runDeferredUpdate. Any other kind treats them as a MarketViewModel, a filter string
 * and an enabled flag.
 */
package app.dispatch4;

import app.instrument.market.MarketViewModel;
import com.obderen.android.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FilterApplyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean enabled;

    public FilterApplyRunnable(Object target, Object argument, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity.runDeferredUpdate((MainActivity) this.target, (kotlin.jvm.internal.Ref.ObjectRef<String>) this.argument, this.enabled);
                return;
            default:
                MarketViewModel marketViewModel = (MarketViewModel) this.target;
                String filter = (String) this.argument;
                boolean isEnabled = this.enabled;
                // Both checks throw before any update is made if the view model or the filter is
                // null.
                Intrinsics.checkNotNullParameter(marketViewModel, "this$0");
                Intrinsics.checkNotNullParameter(filter, "$filter");
                marketViewModel.updateInstrumentList(filter, isEnabled);
                // Each run raises the view model's retry count by one, after updateInstrumentList
                // has returned.
                marketViewModel.setRetryCount(marketViewModel.getRetryCount() + 1);
                return;
        }
    }
}
