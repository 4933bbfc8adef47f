/*
 * Onboarding state carrying an int result code, taken from a notification count response or set to
 * 0 on error.
 */
package app.onboarding;

public final class ErrorCodeState implements OnboardingState {
    public final int code;

    public ErrorCodeState(int code) {
        this.code = code;
    }
}
