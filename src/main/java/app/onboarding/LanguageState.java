/*
 * Onboarding state carrying the user's language, which is null when it could not be fetched.
 */
package app.onboarding;

import app.model2.Language;

public final class LanguageState implements OnboardingState {
    public final Language language;

    public LanguageState(Language language) {
        this.language = language;
    }
}
