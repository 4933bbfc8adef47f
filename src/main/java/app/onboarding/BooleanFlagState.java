/*
 * Onboarding state carrying one boolean outcome: true after a bank account is added, false when
 * adding it fails.
 */
package app.onboarding;

public final class BooleanFlagState implements OnboardingState {
    public final boolean flag;

    public BooleanFlagState(boolean flag) {
        this.flag = flag;
    }
}
