/*
 * Wraps TransferViewModel.handleError as a one-argument Kotlin function bound to a view model. The
 * view model uses it as the error callback of its GenericStringEvent subscription.
 */
package app.viewstate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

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
      // The bound view model becomes this.receiver, which invoke casts back to TransferViewModel.
      super(1, viewModel, TransferViewModel.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
   }
}
