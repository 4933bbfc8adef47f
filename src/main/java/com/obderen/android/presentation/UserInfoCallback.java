/*
 * Retrofit callback for a user-info request: on a response with a body, it saves the user to
 * preferences and, when GeneralHelper's KYC check passes, publishes a refresh event carrying that
 * user on the RxBus.
 */
package com.obderen.android.presentation;

import app.client.RxBus;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import app.event.MeAccountRefreshEvent;

import app.model2.UserResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback<UserResponse> {
    @Override
    public final void onFailure(Call<UserResponse> call, Throwable t) {
        // failures are ignored
    }

    @Override
    public final void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        UserResponse user = response.body();
        // Retrofit returns a null body for non-2xx responses, so error responses leave the stored
        // user and the bus untouched.
        if (user != null) {
            SharedPrefUtil.saveObderenUser(user);
            if (GeneralHelper.INSTANCE.shouldShowKycPrompt()) {
                RxBus.publish(new MeAccountRefreshEvent(user));
            }
        }
    }
}
