/*
 * Onboarding state carrying the user's current country, which is null when the fetch failed.
 */
package app.onboarding;

import app.model2.Country;

public final class SelectedCountryState implements OnboardingState {
    public final Country country;

    public SelectedCountryState(Country country) {
        this.country = country;
    }
}
