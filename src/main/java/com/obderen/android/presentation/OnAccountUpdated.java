/*
 * Runs when an account update succeeds. It ignores the Disable2FAResult itself and emits the
 * account info stored in SharedPrefs on the held view model's accountInfoSubject. It needs that
 * view model instance, so a new handler is made per request.
 */
package com.obderen.android.presentation;

import com.obderen.android.core.data.SharedPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.account.model.Disable2FAResult;

public final class OnAccountUpdated extends Lambda<Unit> implements Function1<Disable2FAResult, Unit> {
    public final AccountPositionsViewModel viewModel;

    public OnAccountUpdated(AccountPositionsViewModel accountPositionsViewModel) {
        super(1);
        this.viewModel = accountPositionsViewModel;
    }

    @Override
    public final Unit invoke(Disable2FAResult it) {
        this.viewModel.accountInfoSubject.onNext(SharedPrefs.INSTANCE.getAccountInfo());
        return Unit.INSTANCE;
    }
}
