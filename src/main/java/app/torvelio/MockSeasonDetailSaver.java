/*
 * Caches the season detail from a response whose status string is "OK", then signals the UI over
 * RxBus. Any other status, including null, is ignored and no error is raised.
 */
package app.torvelio;

import app.account.models.TorveLioSeasonData;
import app.account.models.SeasonDetailResponse;
import app.event.UpdateMtuiEvent;
import com.obderen.android.core.data.SharedPrefUtil;
import app.client.RxBus;
import json.GsonProvider;

public final class MockSeasonDetailSaver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   /**
    * Holds no state, so one shared instance serves every subscription.
    */
   public static final MockSeasonDetailSaver INSTANCE = new MockSeasonDetailSaver();

   public MockSeasonDetailSaver() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      SeasonDetailResponse response = (SeasonDetailResponse) value;
      if (kotlin.jvm.internal.Intrinsics.areEqual(response.getStatusString(), "OK")) {
         SharedPrefUtil prefs = SharedPrefUtil.INSTANCE;
         TorveLioSeasonData season = response.getSeason();
         // Stored as Gson JSON under MOCK_TRADE_SEASON_DETAIL, replacing any earlier value; Gson
         // writes a null season as the text null.
         SharedPrefUtil.putString("MOCK_TRADE_SEASON_DETAIL", GsonProvider.gson.toJson(season));
         // Sent only after the write, so listeners that read the preference find the new season.
         RxBus.bus.onNext(new UpdateMtuiEvent(1));
      }
      return kotlin.Unit.INSTANCE;
   }
}
