/*
 * Error callback that prints the throwable's stack trace and then publishes it on the errorEvent
 * subject of the view model held in $this_run.
 */
package app.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TopUpErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
   public final TicketViewModel $this_run;

   public TopUpErrorHandler(TicketViewModel receiver) {
      super(1);
      this.$this_run = receiver;
   }

   @Override
   public final Unit invoke(Throwable it) {
      it.printStackTrace();
      this.$this_run.errorEvent.onNext(it);
      return Unit.INSTANCE;
   }
}
