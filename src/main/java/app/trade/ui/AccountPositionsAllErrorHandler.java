/*
 * Error callback that takes a Throwable and passes it to the fragment's logError with the label
 * "accountPositionsAll", returning Unit.
 */
package app.trade.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountPositionsAllErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final AmountFragment fragment;

    public AccountPositionsAllErrorHandler(AmountFragment amountFragment) {
        super(1);
        this.fragment = amountFragment;
    }

    @Override
    public Unit invoke(Throwable it) {
        AmountFragment amountFragment = this.fragment;
        // The Kotlin intrinsic throws if the error is null, so logError never receives null.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        amountFragment.logError(it, "accountPositionsAll");
        return Unit.INSTANCE;
    }
}
