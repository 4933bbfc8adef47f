package com.obderen.android.presentation;

import app.account.model.AccountPosition;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PostBuyListLambda extends Lambda implements Function1 {
    public final AccountPositionsViewModel viewModel;

    public PostBuyListLambda(AccountPositionsViewModel accountPositionsViewModel) {
        super(1);
        this.viewModel = accountPositionsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        List<AccountPosition> it = (List) obj;
        // The list is posted to totalsSubject as received. If that subject is null, the list is
        // silently dropped.
        io.reactivex.rxjava3.subjects.PublishSubject<List<AccountPosition>> publishSubject = this.viewModel.totalsSubject;
        if (publishSubject != null) {
            publishSubject.onNext(it);
        }
        return Unit.INSTANCE;
    }
}
