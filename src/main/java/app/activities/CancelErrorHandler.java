/*
 * Error callback that prints the throwable's stack trace and then publishes it on the view model's
 * errorEvent subject so observers can report the failure.
 */
package app.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
   public final TicketViewModel viewModel;

   public CancelErrorHandler(TicketViewModel receiver) {
      super(1);
      this.viewModel = receiver;
   }

   @Override
   public final Unit invoke(Throwable it) {
      it.printStackTrace();
      this.viewModel.errorEvent.onNext(it);
      return Unit.INSTANCE;
   }
}
