/*
 * Marker onboarding state that holds no data at all.
 */
package app.onboarding;

public final class EmptyState implements OnboardingState {
}
