/*
 * Error callback for account positions: it first pops a screen from the fragment's activity, then
 * reports the throwable under "accountPositionsError" and returns Unit.
 */
package app.trade.ui;

import com.obderen.android.BaseActivity;

public final class AccountPositionsErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AmountFragment fragment;

    public AccountPositionsErrorHandler(AmountFragment amountFragment) {
        super(1);
        this.fragment = amountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        BaseActivity baseActivity = this.fragment.handler;
        // With no activity attached, the pop is skipped but the error is still reported.
        if (baseActivity != null) {
            baseActivity.popUpFragment();
        }
        AmountFragment amountFragment = this.fragment;
        amountFragment.reportError(th, "accountPositionsError");
        return kotlin.Unit.INSTANCE;
    }
}
