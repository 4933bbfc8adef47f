/*
 * Success callback for the current-language fetch that posts the fetched language as a
 * LanguageState; ClearLanguageAction posts the null case on error.
 */
package app.onboarding;

import app.model2.Language;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SetLanguageAction extends Lambda implements Function1 {
    public final OnboardingViewModel viewModel;

    public SetLanguageAction(OnboardingViewModel onboardingViewModel) {
        super(1);
        this.viewModel = onboardingViewModel;
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        Language language = (Language) obj;
        this.viewModel.state.postValue(new LanguageState(language));
        return Unit.INSTANCE;
    }
}
