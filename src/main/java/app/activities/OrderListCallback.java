/*
 * Retrofit callback for one page of ledger entries. From a response body it keeps only displayed
 * freedomcard top-up requests and refunds, publishes them on balancesLive and caches them as JSON
 * for that page. If the body is null or the call fails, the entries cached for that page are
 * published instead.
 */
package app.activities;

import com.obderen.android.core.data.SharedPrefs;

import app.api.model.LedgerEntry;
import json.GsonProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class OrderListCallback implements retrofit2.Callback {
   /**
    * Selects the cache slot, used both when saving and when loading entries.
    */
   public final int page;
   public final TicketViewModel viewModel;

   public OrderListCallback(TicketViewModel receiver, int page) {
      this.viewModel = receiver;
      this.page = page;
   }

   @Override
   public void onResponse(retrofit2.Call call, retrofit2.Response response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      List list = (List)response.body();
      if (list != null) {
         TicketViewModel viewModel = this.viewModel;
         int page = this.page;
         Iterable entries = (Iterable)list;
         Collection<Object> filtered = (Collection)(new ArrayList<>());
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            LedgerEntry it = (LedgerEntry)element;
            boolean matches = false;
            // Display must be exactly true, so null or false excludes an entry even when its type
            // matches; for example, freedomcard_topup_refund with display null is dropped.
            if ((Intrinsics.areEqual(it.getType(), "freedomcard_topup_request") || Intrinsics.areEqual(it.getType(), "freedomcard_topup_refund")) && Intrinsics.areEqual(it.getDisplay(), true)) {
               matches = true;
            }

            if (matches) {
               filtered.add(element);
            }
         }

         io.reactivex.rxjava3.subjects.PublishSubject balancesLive = viewModel.balancesLive;
         // If balancesLive is null, nothing is emitted, but the cache write below still runs.
         if (balancesLive != null) {
            balancesLive.onNext((Object)((List)filtered));
         }

         SharedPrefs prefs = SharedPrefs.INSTANCE;
         // Only the filtered list is cached, so a later fallback load returns only matching
         // entries.
         String json = GsonProvider.gson.toJson((List)filtered);
         Intrinsics.checkNotNullExpressionValue(json, "MiscUtils.GsonInstance.t…                        )");
         prefs.saveLedgerEntriesJson(json, page);
      } else {
         TicketViewModel viewModel = this.viewModel;
         int page = this.page;
         io.reactivex.rxjava3.subjects.PublishSubject balancesLive = viewModel.balancesLive;
         if (balancesLive != null) {
            balancesLive.onNext((Object)SharedPrefs.INSTANCE.loadLedgerEntries(page));
         }
      }

   }

   @Override
   public void onFailure(retrofit2.Call call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
      io.reactivex.rxjava3.subjects.PublishSubject balancesLive = this.viewModel.balancesLive;
      if (balancesLive != null) {
         balancesLive.onNext((Object)SharedPrefs.INSTANCE.loadLedgerEntries(this.page));
      }

   }
}
