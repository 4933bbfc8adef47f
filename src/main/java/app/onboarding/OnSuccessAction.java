/*
 * Success callback for adding a bank account. It publishes a RefreshEvent on the app-wide RxBus,
 * posts BooleanFlagState(true), then calls cacheSettings to fetch and store the bank accounts
 * again.
 */
package app.onboarding;

import app.client.RxBus;

import app.event.RefreshEvent;

import app.model2.AddBankResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OnSuccessAction extends Lambda implements Function1 {
    public final OnboardingViewModel viewModel;

    public OnSuccessAction(OnboardingViewModel onboardingViewModel) {
        super(1);
        this.viewModel = onboardingViewModel;
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        AddBankResponse addBankResponse = (AddBankResponse) obj;
        RxBus rxBus = RxBus.INSTANCE;
        RxBus.publish(new RefreshEvent());
        this.viewModel.state.postValue(new BooleanFlagState(true));
        // Runs after the flag is posted, so the stored accounts are refreshed by a second request;
        // the add response itself is never read.
        this.viewModel.cacheSettings();
        return Unit.INSTANCE;
    }
}
