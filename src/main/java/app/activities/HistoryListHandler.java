/*
 * Forwards each received list to the view model's depositTicketsLive subject as a new ArrayList,
 * and does nothing when that subject is null.
 */
package app.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HistoryListHandler extends Lambda<Unit> implements Function1<List, Unit> {
   public final TicketViewModel viewModel;

   public HistoryListHandler(TicketViewModel receiver) {
      super(1);
      this.viewModel = receiver;
   }

   @Override
   public final Unit invoke(List it) {
      io.reactivex.rxjava3.subjects.PublishSubject depositTicketsLive = this.viewModel.depositTicketsLive;
      if (depositTicketsLive != null) {
         // Because subscribers get a copy, later changes to the incoming list do not alter what
         // they already received.
         depositTicketsLive.onNext((Object)(new ArrayList((Collection)it)));
      }

      return Unit.INSTANCE;
   }
}
