package app.viewstate;

import functions.Function1;
import jvmsupport.FunctionReference;
import jvmsupport.Intrinsics;
import stdlib.Unit;

/**
 * Error handler for the GenericStringEvent subscription. It passes each error to
 * TransferViewModel.handleError on the bound view model.
 */
public final class ErrorHandler extends FunctionReference implements Function1 {

   @Override
   public final Object invoke(Object arg) {
      this.invoke((Throwable)arg);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "p0");
      TransferViewModel.handleError((TransferViewModel)this.receiver, error);
   }

   public ErrorHandler(Object viewModel) {
      super(1, viewModel, TransferViewModel.class, "onError", "onError(Ljava/lang/Throwable;)V");
   }
}
