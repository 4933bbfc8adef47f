/*
 * Handles a failed wallet request on the plain positions path of updatePositions. It logs the
 * error under the tag getAccountPositions3, then hands it to publishError, so all three error
 * subjects of the held view model receive it.
 */
package com.obderen.android.presentation;

import app.events2.AppEventsUtility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnPositionsError extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final AccountPositionsViewModel viewModel;

    public OnPositionsError(AccountPositionsViewModel accountPositionsViewModel) {
        super(1);
        this.viewModel = accountPositionsViewModel;
    }

    @Override
    public final Unit invoke(Throwable error) {
        AppEventsUtility.logException(error, "getAccountPositions3");
        AccountPositionsViewModel.publishError(this.viewModel, error);
        return Unit.INSTANCE;
    }
}
