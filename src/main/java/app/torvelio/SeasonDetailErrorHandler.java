/*
 * Reports a season detail failure by posting a failed MtConfigResult, built from the error message
 * and a fixed suffix, to joinedStatusData.
 */
package app.torvelio;

public final class SeasonDetailErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final TorveLioViewModel viewModel;

   public SeasonDetailErrorHandler(TorveLioViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      Throwable error = (Throwable) value;
      // Throws when the error is null, before anything is posted.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
      StringBuilder builder = new StringBuilder();
      String message = error.getMessage();
      if (message == null) {
         message = "";
      }

      // Example: the message "timeout" gives "timeout get season detail error"; a null message
      // gives the suffix alone, with its leading space.
      this.viewModel.joinedStatusData.postValue(new MtConfigResult(builder.append(message).append(" get season detail error").toString()));
      return kotlin.Unit.INSTANCE;
   }
}
