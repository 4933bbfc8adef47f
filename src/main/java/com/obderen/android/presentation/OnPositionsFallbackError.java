/*
 * Handles a failed wallet request on the chart path of updatePositions, the one taken when a
 * currency is given. It logs the error under the tag getAccountPositions4 and then sends it
 * through publishError to all three error subjects of the held view model.
 */
package com.obderen.android.presentation;

import app.events2.AppEventsUtility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnPositionsFallbackError extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final AccountPositionsViewModel viewModel;

    public OnPositionsFallbackError(AccountPositionsViewModel accountPositionsViewModel) {
        super(1);
        this.viewModel = accountPositionsViewModel;
    }

    @Override
    public final Unit invoke(Throwable error) {
        AppEventsUtility.logException(error, "getAccountPositions4");
        AccountPositionsViewModel.publishError(this.viewModel, error);
        return Unit.INSTANCE;
    }
}
