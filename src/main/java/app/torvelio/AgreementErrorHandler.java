/*
 * Handles a failed agreement lookup by clearing the stored registration flag and posting a failed,
 * not-accepted AgreementCheckResult to the view model's mockSessionData.
 */
package app.torvelio;

import com.obderen.android.core.data.SharedPrefUtil;

public final class AgreementErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final TorveLioViewModel viewModel;

   public AgreementErrorHandler(TorveLioViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      Throwable error = (Throwable) value;
      // Throws when the error is null, before the flag or any result is touched.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
      SharedPrefUtil prefs = SharedPrefUtil.INSTANCE;
      // Cleared on every error, whatever its cause.
      SharedPrefUtil.setIsRegisterTorveLio(Boolean.FALSE);
      String message = error.getMessage();
      if (message == null) {
         message = "get agreement error";
      }

      this.viewModel.mockSessionData.postValue(new AgreementCheckResult(false, false, message));
      return kotlin.Unit.INSTANCE;
   }
}
