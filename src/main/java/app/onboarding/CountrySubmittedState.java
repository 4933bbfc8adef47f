/*
 * Marker state with no data, posted when the server accepts the chosen country.
 */
package app.onboarding;

public final class CountrySubmittedState implements OnboardingState {
}
