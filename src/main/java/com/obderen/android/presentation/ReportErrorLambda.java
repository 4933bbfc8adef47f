/*
 * Error callback that casts its argument to a Throwable and forwards it unchanged to the view
 * model's loadErrorSubject, without logging it first.
 */
package com.obderen.android.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReportErrorLambda extends Lambda implements Function1 {
    public final AccountPositionsViewModel viewModel;

    public ReportErrorLambda(AccountPositionsViewModel accountPositionsViewModel) {
        super(1);
        this.viewModel = accountPositionsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable e = (Throwable) obj;
        this.viewModel.loadErrorSubject.onNext(e);
        return Unit.INSTANCE;
    }
}
