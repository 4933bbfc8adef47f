/*
 * Error callback for the current-language fetch that posts a LanguageState with a null language,
 * so observers get an answer instead of none.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ClearLanguageAction extends Lambda implements Function1 {
    public final OnboardingViewModel viewModel;

    public ClearLanguageAction(OnboardingViewModel onboardingViewModel) {
        super(1);
        this.viewModel = onboardingViewModel;
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        // The cast and check throw on a null or non-Throwable argument before anything is posted.
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        this.viewModel.state.postValue(new LanguageState(null));
        return Unit.INSTANCE;
    }
}
