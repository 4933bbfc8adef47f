/*
 * Loads open and historical orders from the SharedPrefs cache or from AlphaPointClient and
 * publishes them on PublishSubjects that views observe. Socket replies arrive on RxBus as
 * GenericStringEvent and go through OrderEventHandler. That handler caches raw order JSON and
 * emits filtered lists, cancel results or errors. The fetcher's local path falls back to one
 * remote request when the cached, filtered list is empty. Every subscription is collected in the
 * inherited disposables.
 */
package app.activities;

import android.content.Context;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;

import app.account.model.CancelOrder;
import app.account.model.OpenOrder;
import app.client.RxBus;
import app.client.SocketClient;
import app.dispatch4.ActivityActionConsumer;
import app.dispatch4.ActivityEventConsumer2;
import app.dispatch4.ActivityRouteConsumer;
import app.dispatch4.ScreenEventConsumer;
import app.dispatch4.SwitchConsumer;
import app.event.GenericStringEvent;
import app.events2.AppEventsUtility;
import app.network2.AlphaPointClient;
import json.GsonProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.stream.CoreData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class OrdersViewModel extends HandlerViewModel {
   public final Object placeholder;
   /**
    * PublishSubjects keep no last value, so a subscriber sees only emissions made after it
    * subscribes.
    */
   public final io.reactivex.rxjava3.subjects.PublishSubject<List<OpenOrder>> openOrders = io.reactivex.rxjava3.subjects.PublishSubject.create();
   public final io.reactivex.rxjava3.subjects.PublishSubject<List<OpenOrder>> historyOrders = io.reactivex.rxjava3.subjects.PublishSubject.create();
   public final io.reactivex.rxjava3.subjects.PublishSubject<Throwable> errors = io.reactivex.rxjava3.subjects.PublishSubject.create();
   public final io.reactivex.rxjava3.subjects.PublishSubject<CancelOrder> cancelResults = io.reactivex.rxjava3.subjects.PublishSubject.create();
   public final io.reactivex.rxjava3.subjects.PublishSubject<Throwable> cancelErrors = io.reactivex.rxjava3.subjects.PublishSubject.create();
   public final OrdersFetcher fetcher;
   /**
    * When set, filterOpenOrdersById narrows the cached open orders to this id; each
    * fetchOpenOrders call clears it.
    */
   public Integer selectedOrderId;

   /**
    * Returns the cached open orders, or only those whose orderId equals selectedOrderId when it is
    * set, which also drops orders with a null orderId. For example, with selectedOrderId 42 and
    * cached ids 41, 42 and null, only the order with id 42 is returned.
    */
   public static final List filterOpenOrdersById(OrdersViewModel viewModel) {
      List result;
      if (viewModel.selectedOrderId != null) {
         int cancelledId = viewModel.selectedOrderId.intValue();
         Iterable openOrders = (Iterable)SharedPrefs.INSTANCE.getOpenOrders();
         Collection filtered = (Collection)(new ArrayList());
         Iterator iterator = openOrders.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            OpenOrder it = (OpenOrder)element;
            if (it.getOrderId() != null && it.getOrderId() == cancelledId) {
               filtered.add(element);
            }
         }

         result = (List)filtered;
      } else {
         result = SharedPrefs.INSTANCE.getOpenOrders();
      }

      return result;
   }

   /**
    * Keeps cached completed orders whose status exactly matches FullyExecuted or Canceled,
    * case-sensitively, so a null or other status is dropped. It always returns a new ArrayList.
    */
   public static final List filterHistoryOrders(OrdersViewModel viewModel) {
      Iterable historyOrders = (Iterable)SharedPrefs.INSTANCE.getCompletedOrders();
      Collection filtered = (Collection)(new ArrayList());
      Iterator iterator = historyOrders.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         OpenOrder it = (OpenOrder)element;
         boolean matches = false;
         if (Intrinsics.areEqual(it.getStatus(), "FullyExecuted") || Intrinsics.areEqual(it.getStatus(), "Canceled")) {
            matches = true;
         }

         if (matches) {
            filtered.add(element);
         }
      }

      return (List)filtered;
   }

   public OrdersViewModel(Context context, SocketClient socketClient) {
      super(socketClient);
      // Every GenericStringEvent on RxBus is handled by OrderEventHandler; with ON_ERROR_MISSING,
      // an error in that stream goes to RxJava's global error handler.
      io.reactivex.rxjava3.kotlin.DisposableKt.addTo(RxBus.observe(GenericStringEvent.class).subscribe(new ActivityActionConsumer(new OrderEventHandler(), 19), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), this.disposables);
      this.fetcher = (OrdersFetcher)(new OrdersFetcher() {
         public void fetchOpenOrders(int page, boolean remote) {
            // Clearing the selection means the local path and later GetOpenOrders socket replies
            // emit every cached open order, unless selectedOrderId is set again.
            OrdersViewModel.this.selectedOrderId = null;
            if (remote) {
               // Only subscribeOn is applied, with no observeOn, so the handlers are not moved to
               // the main thread here.
               io.reactivex.rxjava3.core.Observable it = AlphaPointClient.INSTANCE.getOpenOrders().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
               SwitchConsumer onNext = new SwitchConsumer(new ListSaveHandler(OrdersViewModel.this), 12);
               ScreenEventConsumer onError = new ScreenEventConsumer(new ErrorReporter(OrdersViewModel.this), 18);
               io.reactivex.rxjava3.kotlin.DisposableKt.addTo(it.subscribe(onNext, onError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), OrdersViewModel.this.disposables);
               // 0L never equals -1, so this error is never emitted
               if (Intrinsics.compare(0L, -1) == 0) {
                  OrdersViewModel.this.errors.onNext(new Throwable(context.getString(R.string.server_error)));
               }
            } else {
               List orders = OrdersViewModel.filterOpenOrdersById(OrdersViewModel.this);
               // An empty cache triggers one remote fetch by calling this method again with remote
               // true; the remote branch never recurses.
               if (orders.isEmpty()) {
                  this.fetchOpenOrders(page, true);
               } else {
                  OrdersViewModel.this.openOrders.onNext(orders);
               }
            }

         }

         public void fetchOrderHistory(int page, boolean remote) {
            if (remote) {
               // The account id is read from SharedPrefs, and the second argument is the constant
               // 1, whatever the page is.
               io.reactivex.rxjava3.core.Observable it = AlphaPointClient.pointService.getOrderHistory(SharedPrefs.INSTANCE.getAccountId(), 1).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
               ActivityEventConsumer2 onNext = new ActivityEventConsumer2(new SaveHistoryHandler(OrdersViewModel.this), 19);
               ActivityRouteConsumer onError = new ActivityRouteConsumer(new HistoryFetchErrorHandler(OrdersViewModel.this), 19);
               io.reactivex.rxjava3.kotlin.DisposableKt.addTo(it.subscribe(onNext, onError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), OrdersViewModel.this.disposables);
               // 0L never equals -1, so this error is never emitted
               if (Intrinsics.compare(0L, -1) == 0) {
                  OrdersViewModel.this.errors.onNext(new Throwable(context.getString(R.string.server_error)));
               }
            } else {
               List orders = OrdersViewModel.filterHistoryOrders(OrdersViewModel.this);
               // The cast holds because filterHistoryOrders always builds an ArrayList. An empty
               // result means no cached order has a final status, so one remote request is made.
               if (((ArrayList)orders).isEmpty()) {
                  this.fetchOrderHistory(page, true);
               } else {
                  OrdersViewModel.this.historyOrders.onNext(orders);
               }
            }

         }
      });
      this.placeholder = new Object() {
      };
   }

   /**
    * Handles socket replies carried as JSON in GenericStringEvent.data, choosing a branch by the
    * CoreData name compared case-insensitively.
    */
   private final class OrderEventHandler extends Lambda<Unit> implements Function1<GenericStringEvent, Unit> {
      OrderEventHandler() {
         super(1);
      }

      @Override
      public final Unit invoke(GenericStringEvent event) {
         try {
            com.google.gson.Gson gson = GsonProvider.gson;
            CoreData data = gson.fromJson(event.data, CoreData.class);
            // Only responses to request sequence 0 are handled
            if (data.getI() == 0L && kotlin.text.StringsKt.equals(data.getN(), "GetOpenOrders", true)) {
               String openOrdersJson = data.getO();
               // A null payload makes this check throw, and the catch below turns that into an
               // emission on errors, so nothing is cached.
               Intrinsics.checkNotNullParameter(openOrdersJson, "openOrdersJson");
               // The raw payload is stored unparsed under SHARED_OPEN_ORDERS before the filtered
               // list is emitted.
               SharedPrefUtil.putString("SHARED_OPEN_ORDERS", openOrdersJson);
               SharedPrefs.INSTANCE.getOpenOrders();
               OrdersViewModel.this.openOrders.onNext(OrdersViewModel.filterOpenOrdersById(OrdersViewModel.this));
            } else if (data.getI() == 0L && kotlin.text.StringsKt.equals(data.getN(), "GetOrderHistory", true)) {
               String historyOrdersJson = data.getO();
               Intrinsics.checkNotNullParameter(historyOrdersJson, "openOrdersJson");
               SharedPrefUtil.putString("SHARED_HISTORY_ORDERS", historyOrdersJson);
               SharedPrefs.INSTANCE.getCompletedOrders();
               OrdersViewModel.this.historyOrders.onNext(OrdersViewModel.filterHistoryOrders(OrdersViewModel.this));
            } else if (data.getI() == 0L && kotlin.text.StringsKt.equals(data.getN(), "CancelOrder", true)) {
               CancelOrder result = gson.fromJson(data.getO(), CancelOrder.class);
               // Comparing with Boolean.TRUE treats a null result like false, so both cases go to
               // cancelErrors, carrying the detail text.
               if (Intrinsics.areEqual(result.getResult(), Boolean.TRUE)) {
                  OrdersViewModel.this.cancelResults.onNext(result);
               } else {
                  OrdersViewModel.this.cancelErrors.onNext(new Throwable(result.getDetail()));
               }
            }
         } catch (Exception e) {
            // Any Exception, such as malformed JSON or a NullPointerException from missing data,
            // is logged under this class's simple name and published on errors. Because it is
            // caught, the RxBus subscription stays active.
            AppEventsUtility.logException(e, OrdersViewModel.this.getClass().getSimpleName());
            OrdersViewModel.this.errors.onNext(e);
         }

         return Unit.INSTANCE;
      }
   }
}
