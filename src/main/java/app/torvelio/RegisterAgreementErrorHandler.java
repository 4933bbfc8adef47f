/*
 * Handles a failed agreement registration by clearing the stored registration flag and posting a
 * failed RegisterTorveLioResult. The result carries the error message, or a fixed text when the
 * throwable has none.
 */
package app.torvelio;

import com.obderen.android.core.data.SharedPrefUtil;

public final class RegisterAgreementErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final TorveLioViewModel viewModel;

   public RegisterAgreementErrorHandler(TorveLioViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      Throwable error = (Throwable) value;
      // Throws when the error is null, before any state changes.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
      SharedPrefUtil prefs = SharedPrefUtil.INSTANCE;
      // Cleared on every registration error, whatever its cause.
      SharedPrefUtil.setIsRegisterTorveLio(Boolean.FALSE);
      String message = error.getMessage();
      if (message == null) {
         message = "register agreement error";
      }

      this.viewModel.registerResultData.postValue(new RegisterTorveLioResult(false, message));
      return kotlin.Unit.INSTANCE;
   }
}
