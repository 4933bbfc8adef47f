/*
 * Retrofit callback that looks up a member's username and posts it as a MemberIdMessage built from
 * '@' and the username.
 */
package app.viewstate;


import app.model2.MemberUserResponse;

import app.ui.ComponentRegistrar;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UsernameCallback implements Callback<MemberUserResponse> {
    public final TransferViewModel viewModel;

    public UsernameCallback(TransferViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Failures only have their arguments null-checked; no state is posted.
     */
    @Override
    public final void onFailure(Call<MemberUserResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void onResponse(Call<MemberUserResponse> call, Response<MemberUserResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit returns a null body for unsuccessful responses, so those post nothing.
        MemberUserResponse body = response.body();
        if (body != null) {
            // The text is built by ComponentRegistrar.charBuilder('@') followed by the username
            // and is never null, so MemberIdMessage's check passes.
            viewModel.state.postValue(new MemberIdMessage(ComponentRegistrar.charBuilder('@').append(body.getUsername()).toString()));
        }
    }
}
