package app.onboarding;

/**
 * The states OnboardingViewModel posts through its single state holder (the state classes of
 * this package implement it).
 */
public interface OnboardingState {
}
