/*
 * Forwards each received list to the view model's withdrawTicketsLive subject as a new ArrayList,
 * and does nothing when that subject is null.
 */
package app.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class OpenOrdersListHandler extends Lambda<Unit> implements Function1<List, Unit> {
   public final TicketViewModel viewModel;

   public OpenOrdersListHandler(TicketViewModel receiver) {
      super(1);
      this.viewModel = receiver;
   }

   @Override
   public final Unit invoke(List it) {
      io.reactivex.rxjava3.subjects.PublishSubject withdrawTicketsLive = this.viewModel.withdrawTicketsLive;
      if (withdrawTicketsLive != null) {
         // Because subscribers get a copy, later changes to the incoming list do not alter what
         // they already received.
         withdrawTicketsLive.onNext((Object)(new ArrayList((Collection)it)));
      }

      return Unit.INSTANCE;
   }
}
