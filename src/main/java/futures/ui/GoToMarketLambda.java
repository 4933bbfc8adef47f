/*
 * Callback with no arguments that tells the fragment's main activity to go to the market screen.
 * It does nothing when the fragment holds no activity.
 */
package futures.ui;

import com.obderen.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoToMarketLambda extends Lambda<Unit> implements Function0<Unit> {
    public final FuturesFragment fragment;

    public GoToMarketLambda(FuturesFragment futuresFragment) {
        super(0);
        this.fragment = futuresFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The activity is read each time the callback runs, not when it is built.
        MainActivity mainActivity = this.fragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.goToMarket();
        }
        return Unit.INSTANCE;
    }
}
