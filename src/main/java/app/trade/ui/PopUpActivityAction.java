/*
 * When invoked, asks the TradeFragment's main activity to pop the current fragment. The activity
 * is fetched at call time, not at construction.
 */
package app.trade.ui;

import com.obderen.android.MainActivity;

public final class PopUpActivityAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final TradeFragment fragment;

    public PopUpActivityAction(TradeFragment tradeFragment) {
        super(0);
        this.fragment = tradeFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.getMainActivity().popUpFragment();
        return kotlin.Unit.INSTANCE;
    }
}
