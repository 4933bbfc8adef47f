/*
 * Success callback for a futures-account fetch: it converts the account balance with
 * parseNumberOrZero and posts the resulting double to the view model's totalSubject.
 */
package com.obderen.android.presentation;

import app.ui.widget.FormatUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model2.FuturesAccount;

public final class PostBalanceLambda extends Lambda<Unit> implements Function1<FuturesAccount, Unit> {
    public final AccountPositionsViewModel viewModel;

    public PostBalanceLambda(AccountPositionsViewModel accountPositionsViewModel) {
        super(1);
        this.viewModel = accountPositionsViewModel;
    }

    @Override
    public final Unit invoke(FuturesAccount it) {
        io.reactivex.rxjava3.subjects.PublishSubject<Double> publishSubject = this.viewModel.totalSubject;
        // When totalSubject is null nothing is posted and the balance is dropped.
        if (publishSubject != null) {
            publishSubject.onNext(Double.valueOf(FormatUtilsKt.parseNumberOrZero(it.getBalance())));
        }
        return Unit.INSTANCE;
    }
}
