/*
 * Connects the amount fragment's success callback to the futures trade fragment. Each reported
 * success recomputes the fragment's maximum amount.
 */
package futures.ui;

import app.trade.ui.AmountFragment;

public final class SuccessCallbackAdapter implements AmountFragment.SuccessCallback {
    public final FuturesTradeFragment fragment;

    public SuccessCallbackAdapter(FuturesTradeFragment futuresTradeFragment) {
        this.fragment = futuresTradeFragment;
    }

    @Override // app.trade.ui.AmountFragment.SuccessCallback
    public final void onSuccess() {
        this.fragment.updateMaxAmount();
    }
}
