package app.onboarding;

/**
 * The states OnboardingViewModel posts through its single state holder (was missing; the state
 * classes of this package implement it).
 */
public interface OnboardingState {
}
