/*
 * Saves a received order history list to SharedPrefs as a new ArrayList and then publishes the
 * filtered completed orders on historyOrders.
 */
package app.activities;

import com.obderen.android.core.data.SharedPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SaveHistoryHandler extends Lambda<Unit> implements Function1<List, Unit> {
   public final OrdersViewModel viewModel;

   public SaveHistoryHandler(OrdersViewModel receiver) {
      super(1);
      this.viewModel = receiver;
   }

   @Override
   public final Unit invoke(List it) {
      SharedPrefs.INSTANCE.saveHistoryOrders((List)(new ArrayList((Collection)it)));
      // The emitted list comes from filterHistoryOrders, which reads cached completed orders, not
      // from the incoming list, so only FullyExecuted or Canceled orders go out.
      List historyOrders = OrdersViewModel.filterHistoryOrders(this.viewModel);
      this.viewModel.historyOrders.onNext(historyOrders);
      return Unit.INSTANCE;
   }
}
