/*
 * Handles each GenericStringEvent for a bound TransferViewModel by reading the event's data as
 * CoreData JSON and letting its n label pick the action. GetInstruments stores the instrument list
 * from the o payload and then posts Cleared. CreateWithdrawTicket dismisses loading and then posts
 * either WithdrawSuccess or ErrorWithDetail. Any other label is ignored.
 */
package app.viewstate;

import androidx.lifecycle.MutableLiveData;
import app.account.model.CreateWithdrawTicketResult;
import app.event.GenericStringEvent;
import com.obderen.android.core.data.SharedPrefs;
import kotlin.jvm.functions.Function1;
import json.GsonProvider;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import model.stream.CoreData;
import kotlin.Unit;

public final class GenericEventHandler extends FunctionReference implements Function1 {

   @Override
   public final Object invoke(Object arg) {
      invoke((GenericStringEvent)arg);
      return Unit.INSTANCE;
   }

   public void invoke(GenericStringEvent stringEvent) {
      Intrinsics.checkNotNullParameter(stringEvent, "p0");
      TransferViewModel receiver = (TransferViewModel)this.receiver;
      // Malformed JSON makes Gson throw. A null data string gives a null event, and getN then
      // throws NullPointerException.
      CoreData event = (CoreData)GsonProvider.gson.fromJson(stringEvent.data, CoreData.class);
      String label = event.getN();
      if (Intrinsics.areEqual(label, "GetInstruments")) {
         // The anonymous TypeToken keeps the List<Instrument> element type, so Gson builds
         // Instrument objects instead of maps.
         SharedPrefs.INSTANCE.saveInstruments(GsonProvider.gson.fromJson(event.getO(), new com.google.gson.reflect.TypeToken<java.util.List<app.account.model.Instrument>>() {}.getType()));
         receiver.state.setValue(new Cleared());
      } else if (Intrinsics.areEqual(label, "CreateWithdrawTicket")) {
         // setValue delivers LoadingDismissed to observers before the outcome state, and both
         // calls need the main thread.
         receiver.state.setValue(new LoadingDismissed());
         Object parsed = GsonProvider.gson.fromJson(event.getO(), CreateWithdrawTicketResult.class);
         Intrinsics.checkNotNullExpressionValue(parsed, "MiscUtils.GsonInstance.f\u2026TicketResult::class.java)");
         CreateWithdrawTicketResult result = (CreateWithdrawTicketResult)parsed;
         MutableLiveData<ConversionState> liveData;
         // Comparing with true makes a missing result count as a failure.
         if (Intrinsics.areEqual(result.getResult(), true)) {
            liveData = receiver.state;
            liveData.setValue((ConversionState)(new WithdrawSuccess()));
         } else {
            liveData = receiver.state;
            // Absent fields fall back to 0 and empty strings: {"result":false,"errormsg":"x"}
            // posts ErrorWithDetail(0, "x", "").
            int errorCode = 0;
            String errorMessage = "";
            Integer code = result.getErrorcode();
            if (code != null) {
               errorCode = code;
            }
            String value = result.getErrormsg();
            if (value != null) {
               errorMessage = value;
            }
            value = result.getDetail();
            String detail = "";
            if (value != null) {
               detail = value;
            }
            liveData.setValue(new ErrorWithDetail(errorCode, errorMessage, detail));
         }
      }

   }

   public GenericEventHandler(Object viewModel) {
      super(1, viewModel, TransferViewModel.class, "onNext", "onNext(Lcom/obderen/android/data/models/event/GenericStringEvent;)V", 0);
   }
}
