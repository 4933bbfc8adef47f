/*
 * Error callback for order history requests that prints the stack trace and publishes the
 * throwable on the OrdersViewModel errors subject for observers.
 */
package app.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HistoryFetchErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
   public final OrdersViewModel viewModel;

   public HistoryFetchErrorHandler(OrdersViewModel receiver) {
      super(1);
      this.viewModel = receiver;
   }

   @Override
   public final Unit invoke(Throwable it) {
      it.printStackTrace();
      this.viewModel.errors.onNext(it);
      return Unit.INSTANCE;
   }
}
