/*
 * Marker state with no data, posted when the server accepts the chosen language.
 */
package app.onboarding;

public final class LanguageSubmittedState implements OnboardingState {
}
