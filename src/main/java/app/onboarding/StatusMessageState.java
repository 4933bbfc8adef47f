/*
 * Onboarding state built from a status message; the constructor does not store the text.
 */
package app.onboarding;

public final class StatusMessageState implements OnboardingState {

    public StatusMessageState(String status) {
    }
}
