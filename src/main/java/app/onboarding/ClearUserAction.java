/*
 * Error callback for the KYC activity fetch that posts a UserState with a null response, so
 * observers learn that the fetch ended.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ClearUserAction extends Lambda implements Function1 {
    public final OnboardingViewModel viewModel;

    public ClearUserAction(OnboardingViewModel onboardingViewModel) {
        super(1);
        this.viewModel = onboardingViewModel;
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        // The cast and check throw on a null or non-Throwable argument before anything is posted.
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        this.viewModel.state.postValue(new UserState(null));
        return Unit.INSTANCE;
    }
}
