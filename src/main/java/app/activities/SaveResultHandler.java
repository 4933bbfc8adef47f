/*
 * Stores a received withdraw ticket through SharedPrefUtil and then publishes it on
 * withdrawTicketEvent, so the save call finishes before observers are notified.
 */
package app.activities;

import app.account.model.WithdrawTicket;

import com.obderen.android.core.data.SharedPrefUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* Ticket Handlers */
public final class SaveResultHandler extends Lambda<Unit> implements Function1<WithdrawTicket, Unit> {
   public final TicketViewModel viewModel;

   public SaveResultHandler(TicketViewModel receiver) {
      super(1);
      this.viewModel = receiver;
   }

   @Override
   public final Unit invoke(WithdrawTicket it) {
      SharedPrefUtil.saveWithdrawTicket(it);
      this.viewModel.withdrawTicketEvent.onNext(it);
      return Unit.INSTANCE;
   }
}
