/*
 * Handles a successful wallet request on the chart path of updatePositions. It stores the
 * positions through SharedPrefs, then builds a Portfolio for the view model's selectedAccountId,
 * read at this moment, and emits it on chartSubject. The chart therefore follows the most recently
 * chosen symbol, even for a response to an older request.
 */
package com.obderen.android.presentation;

import android.content.Context;

import com.obderen.android.core.data.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.account.model.AccountPosition;

import app.wallet.Portfolio;

public final class OnPositionsSaved extends Lambda<Unit> implements Function1<List<AccountPosition>, Unit> {
    public final AccountPositionsViewModel viewModel;
    public final Context context;

    public OnPositionsSaved(AccountPositionsViewModel accountPositionsViewModel, Context context) {
        super(1);
        this.viewModel = accountPositionsViewModel;
        this.context = context;
    }

    @Override
    public final Unit invoke(List<AccountPosition> it) {
        AccountPositionsViewModel accountPositionsViewModel = this.viewModel;
        io.reactivex.rxjava3.subjects.PublishSubject<Portfolio> chartSubject = accountPositionsViewModel.chartSubject;
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        sharedPrefs.savePositions(it);
        // buildPortfolioState receives a new ArrayList holding the same positions, so the list it
        // reads is a separate list object from the one just saved.
        chartSubject.onNext(AccountPositionsViewModel.buildPortfolioState(accountPositionsViewModel, new ArrayList<>(it), this.viewModel.selectedAccountId, this.context));
        return Unit.INSTANCE;
    }
}
