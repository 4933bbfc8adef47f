/*
 * Persists the first and third members of a result Triple, as fiat transactions and deposit
 * tickets, then publishes the whole Triple on ticketFilterResult; the second member is only passed
 * along.
 */
package app.activities;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/* Ticket Filter Result */
public final class SaveOrdersPairHandler extends Lambda<Unit> implements Function1<kotlin.Triple, Unit> {
   public final TicketViewModel viewModel;

   public SaveOrdersPairHandler(TicketViewModel receiver) {
      super(1);
      this.viewModel = receiver;
   }

   @Override
   public final Unit invoke(kotlin.Triple it) {
      // Both members must be ArrayList instances; a failed cast throws before ticketFilterResult
      // is notified.
      SharedPrefUtil.saveFiatTrans((ArrayList)it.getFirst());
      SharedPrefs.INSTANCE.saveDepositTickets((ArrayList)it.getThird());
      this.viewModel.ticketFilterResult.onNext(it);
      return Unit.INSTANCE;
   }
}
