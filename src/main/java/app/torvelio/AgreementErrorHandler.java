package app.torvelio;

import com.obderen.android.core.data.SharedPrefUtil;

public final class AgreementErrorHandler extends fu.l_2 implements eu.l_2 {
   public final TorveLioViewModel viewModel;

   public AgreementErrorHandler(TorveLioViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      Throwable error = (Throwable) value;
      fu.k_2.g(error, "it");
      SharedPrefUtil prefs = SharedPrefUtil.INSTANCE;
      // Any error clears the mock-trade registration flag before the failure is published.
      SharedPrefUtil.setIsRegisterTorveLio(Boolean.FALSE);
      String message = error.getMessage();
      if (message == null) {
         message = "get agreement error";
      }

      // Both flags are false. The message falls back to "get agreement error" when the error has
      // none.
      this.viewModel.mockSessionData.k(new AgreementCheckResult(false, false, message));
      return st.n_2.a;
   }
}
