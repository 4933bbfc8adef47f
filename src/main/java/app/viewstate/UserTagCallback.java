/*
 * Retrofit callback for TransferViewModel.lookupUserTag that posts the found user's tag, prefixed
 * with "@", to the view model's state. showState picks between MemberIdState through postValue and
 * ObderenIdMessage through setValue.
 */
package app.viewstate;

import app.model2.UserDetail;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class UserTagCallback implements Callback<UserDetail> {
   public final boolean showState;
   public final TransferViewModel viewModel;

   @Override
   public final void onResponse(
           Call<UserDetail> call,
           Response<UserDetail> response
   ) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      UserDetail user = response.body();
      // A null body, as with an HTTP error reply, posts nothing.
      if (user != null) {
         if (showState) {
            viewModel.state.postValue(
                    (ConversionState)
                            (new MemberIdState("@" + user.getUserTag())));
         } else {
            viewModel.state.setValue(
                    (ConversionState)(
                            new ObderenIdMessage("@" + user.getUserTag())));
         }
      }
   }

   @Override
   public final void onFailure(
           Call<UserDetail> call,
           Throwable t
   ) {
      Intrinsics.checkNotNullParameter(call, "call");
      // Network failures are dropped without changing any state.
      Intrinsics.checkNotNullParameter(t, "t");
   }

   public UserTagCallback(boolean showState, TransferViewModel viewModel) {
      this.showState = showState;
      this.viewModel = viewModel;
   }
}
