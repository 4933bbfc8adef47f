package app.torvelio;

import com.obderen.android.core.data.SharedPrefUtil;

public final class RegisterAgreementErrorHandler extends fu.l_2 implements eu.l_2 {
   public final TorveLioViewModel viewModel;

   public RegisterAgreementErrorHandler(TorveLioViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      Throwable error = (Throwable) value;
      fu.k_2.g(error, "it");
      SharedPrefUtil prefs = SharedPrefUtil.INSTANCE;
      // Any registration error clears the mock-trade registration flag before the failure is
      // published.
      SharedPrefUtil.setIsRegisterTorveLio(Boolean.FALSE);
      String message = error.getMessage();
      if (message == null) {
         message = "register agreement error";
      }

      // The result is always a failure, with "register agreement error" when the error carries no
      // message.
      this.viewModel.registerResultData.k(new RegisterTorveLioResult(false, message));
      return st.n_2.a;
   }
}
