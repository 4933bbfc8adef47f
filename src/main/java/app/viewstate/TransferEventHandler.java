/*
 * Turns each TransferFundEvent into view-model states. It posts LoadingDismissed first, then one
 * outcome: ErrorWithCode for code 102, Loading when the result is true, or otherwise ErrorWithCode
 * with the event's code and message.
 */
package app.viewstate;

import app.event.TransferFundEvent;
import app.model2.TransferError;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class TransferEventHandler extends FunctionReference implements Function1 {

   @Override
   public final Object invoke(Object arg) {
      this.invoke((TransferFundEvent)arg);
      return Unit.INSTANCE;
   }

   public final void invoke(TransferFundEvent event) {
      Intrinsics.checkNotNullParameter(event, "p0");
      TransferViewModel receiver = (TransferViewModel)this.receiver;
      // postValue works from any thread, but posts made before the main thread runs may be merged,
      // so only the last one reaches observers.
      receiver.state.postValue(new LoadingDismissed());
      TransferError error = event.transferError;
      // Code 102 is checked before the result, so it is treated as an error even when the result
      // is true.
      if (error.getCode() == 102) {
         receiver.state.postValue(new ErrorWithCode(102, error.getMessage()));
      } else if (error.getResult()) {
         receiver.state.postValue(new Loading());
      } else {
         receiver.state.postValue(new ErrorWithCode(error.getCode(), error.getMessage()));
      }

   }

   public TransferEventHandler(Object viewModel) {
      super(1, viewModel, TransferViewModel.class, "onTransferEvent", "onTransferEvent(Lcom/obderen/android/data/models/event/TransferFundEvent;)V", 0);
   }
}
