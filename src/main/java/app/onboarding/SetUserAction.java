/*
 * Success callback for loadKyc that posts the KYC activity response as a UserState;
 * ClearUserAction posts a null response on error.
 */
package app.onboarding;

import app.model2.KycActivityResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SetUserAction extends Lambda implements Function1 {
    public final OnboardingViewModel viewModel;

    public SetUserAction(OnboardingViewModel onboardingViewModel) {
        super(1);
        this.viewModel = onboardingViewModel;
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        KycActivityResponse kycActivityResponse = (KycActivityResponse) obj;
        this.viewModel.state.postValue(new UserState(kycActivityResponse));
        return Unit.INSTANCE;
    }
}
