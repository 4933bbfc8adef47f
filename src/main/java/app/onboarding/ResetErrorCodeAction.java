/*
 * Error callback that posts ErrorCodeState(0) to the onboarding view model, so a failed request
 * still gives observers a code, zero.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ResetErrorCodeAction extends Lambda implements Function1 {
    public final OnboardingViewModel viewModel;

    public ResetErrorCodeAction(OnboardingViewModel onboardingViewModel) {
        super(1);
        this.viewModel = onboardingViewModel;
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        this.viewModel.state.postValue(new ErrorCodeState(0));
        return Unit.INSTANCE;
    }
}
