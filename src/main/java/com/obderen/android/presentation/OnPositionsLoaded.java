/*
 * Handles a successful wallet request on the plain positions path of updatePositions. The list is
 * saved through SharedPrefs.savePositions first, and only then emitted unchanged on the view
 * model's positionsSubject, the stream outputs.positionsStream exposes. The same list object is
 * both stored and emitted.
 */
package com.obderen.android.presentation;

import com.obderen.android.core.data.SharedPrefs;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.account.model.AccountPosition;

public final class OnPositionsLoaded extends Lambda<Unit> implements Function1<List<AccountPosition>, Unit> {
    public final AccountPositionsViewModel viewModel;

    public OnPositionsLoaded(AccountPositionsViewModel accountPositionsViewModel) {
        super(1);
        this.viewModel = accountPositionsViewModel;
    }

    @Override
    public final Unit invoke(List<AccountPosition> it) {
        io.reactivex.rxjava3.subjects.PublishSubject<List<AccountPosition>> positionsSubject = this.viewModel.positionsSubject;
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        sharedPrefs.savePositions(it);
        positionsSubject.onNext(it);
        return Unit.INSTANCE;
    }
}
