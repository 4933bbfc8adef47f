/*
 * Error callback for an account-positions load: it casts its argument to a Throwable, logs it
 * under the tag "getAccountPositions1", and hands it to the view model's static publishError, then
 * returns Unit.
 */
package com.obderen.android.presentation;

import app.events2.AppEventsUtility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountPositionsErrorOneLambda extends Lambda implements Function1 {
    public final AccountPositionsViewModel viewModel;

    public AccountPositionsErrorOneLambda(AccountPositionsViewModel accountPositionsViewModel) {
        super(1);
        this.viewModel = accountPositionsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        AppEventsUtility.logException(it, "getAccountPositions1");
        AccountPositionsViewModel.publishError(this.viewModel, it);
        return Unit.INSTANCE;
    }
}
