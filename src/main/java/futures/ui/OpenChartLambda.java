/*
 * Handles a chart tap for a futures instrument. It logs the tap and resets the fragment's refresh
 * state. It then switches the home screen to futures mode when both the activity and its home
 * fragment exist.
 */
package futures.ui;

import com.obderen.android.MainActivity;

import app.events.AppEventHelper;
import ui.HomeFragment;
import app.model2.InstrumentBinance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenChartLambda extends Lambda<Unit> implements Function1<InstrumentBinance, Unit> {
    public final FuturesFragment fragment;

    public OpenChartLambda(FuturesFragment futuresFragment) {
        super(1);
        this.fragment = futuresFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(InstrumentBinance instrumentBinance) {
        AppEventHelper.logTapEvent(this.fragment, "Tapped Futures Chart");
        FuturesFragment futuresFragment = this.fragment;
        // The refresh reset runs even when no activity or home fragment is available.
        futuresFragment.resetRefreshState();
        MainActivity mainActivity = this.fragment.mainActivity;
        if (mainActivity != null) {
            HomeFragment home = mainActivity.getHome();
            if (home != null) {
                home.setFuturesMode(true, true);
            }
        }
        return Unit.INSTANCE;
    }
}
