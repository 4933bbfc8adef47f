/*
 * Success callback that takes the result of a notification count response and posts it to the
 * onboarding view model as an ErrorCodeState.
 */
package app.onboarding;

import app.model2.NotificationCountResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SetErrorCodeAction extends Lambda implements Function1 {
    public final OnboardingViewModel viewModel;

    public SetErrorCodeAction(OnboardingViewModel onboardingViewModel) {
        super(1);
        this.viewModel = onboardingViewModel;
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        NotificationCountResponse notificationCountResponse = (NotificationCountResponse) obj;
        // getResult is passed straight through as the int code, with no mapping.
        this.viewModel.state.postValue(new ErrorCodeState(notificationCountResponse.getResult()));
        return Unit.INSTANCE;
    }
}
