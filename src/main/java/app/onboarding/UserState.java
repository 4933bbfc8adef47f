/*
 * Onboarding state holding a KYC activity response, which is null when the loadKyc request failed.
 */
package app.onboarding;

import app.model2.KycActivityResponse;

public final class UserState implements OnboardingState {
    public final KycActivityResponse response;

    public UserState(KycActivityResponse kycActivityResponse) {
        this.response = kycActivityResponse;
    }
}
