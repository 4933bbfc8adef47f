/*
 * Marker state with no data, posted when sending the chosen country fails.
 */
package app.onboarding;

public final class CountrySubmitFailedState implements OnboardingState {
}
