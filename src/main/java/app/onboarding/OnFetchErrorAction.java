/*
 * Error callback for adding a bank account that posts BooleanFlagState(false) to the onboarding
 * view model, after checking that the argument is a non-null Throwable.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OnFetchErrorAction extends Lambda implements Function1 {
    public final OnboardingViewModel viewModel;

    public OnFetchErrorAction(OnboardingViewModel onboardingViewModel) {
        super(1);
        this.viewModel = onboardingViewModel;
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        this.viewModel.state.postValue(new BooleanFlagState(false));
        return Unit.INSTANCE;
    }
}
