/*
 * Holds a fixed amount and, when invoked, posts that amount to the view model's totalSubject,
 * ignoring the argument it receives.
 */
package com.obderen.android.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetBalanceLambda extends Lambda implements Function1 {
    public final AccountPositionsViewModel viewModel;
    /**
     * Set once at construction and posted as is; for example, a lambda built with 0.0 emits 0.0 on
     * every call.
     */
    public final double amount;

    public SetBalanceLambda(AccountPositionsViewModel accountPositionsViewModel, double d) {
        super(1);
        this.viewModel = accountPositionsViewModel;
        this.amount = d;
    }

    // On error the given amount is posted instead
    @Override
    public final Object invoke(Object it) {
        io.reactivex.rxjava3.subjects.PublishSubject<Double> publishSubject = this.viewModel.totalSubject;
        if (publishSubject != null) {
            publishSubject.onNext(this.amount);
        }
        return Unit.INSTANCE;
    }
}
