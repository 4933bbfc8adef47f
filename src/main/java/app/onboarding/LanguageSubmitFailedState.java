/*
 * Marker state with no data, posted when sending the chosen language fails.
 */
package app.onboarding;

public final class LanguageSubmitFailedState implements OnboardingState {
}
