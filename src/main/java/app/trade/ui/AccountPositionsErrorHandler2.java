/*
 * Error callback that first pops the current fragment off the hosting activity, then logs the
 * Throwable through the fragment under the label "accountPositionsError".
 */
package app.trade.ui;

import com.obderen.android.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountPositionsErrorHandler2 extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final AmountFragment fragment;

    public AccountPositionsErrorHandler2(AmountFragment amountFragment) {
        super(1);
        this.fragment = amountFragment;
    }

    @Override
    public Unit invoke(Throwable error) {
        BaseActivity baseActivity = this.fragment.mainActivity;
        // mainActivity may be null; then the pop is skipped and the error is still logged.
        if (baseActivity != null) {
            baseActivity.popUpFragment();
        }
        AmountFragment amountFragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        amountFragment.logError(error, "accountPositionsError");
        return Unit.INSTANCE;
    }
}
