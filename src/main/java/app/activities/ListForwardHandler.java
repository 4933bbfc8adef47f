/*
 * Forwards each received list to the view model's withdrawTicketsLive2 subject as a new ArrayList,
 * and does nothing when that subject is null.
 */
package app.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListForwardHandler extends Lambda<Unit> implements Function1<List, Unit> {
   public final TicketViewModel viewModel;

   public ListForwardHandler(TicketViewModel receiver) {
      super(1);
      this.viewModel = receiver;
   }

   @Override
   public final Unit invoke(List it) {
      io.reactivex.rxjava3.subjects.PublishSubject withdrawTicketsLive2 = this.viewModel.withdrawTicketsLive2;
      if (withdrawTicketsLive2 != null) {
         // Because subscribers get a copy, later changes to the incoming list do not alter what
         // they already received.
         withdrawTicketsLive2.onNext((Object)(new ArrayList((Collection)it)));
      }

      return Unit.INSTANCE;
   }
}
