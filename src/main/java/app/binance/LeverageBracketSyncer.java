/*
 * Fetches futures leverage brackets only when both API credentials exist and the cached copy is
 * missing or over a day old. The request carries a timestamp from the helper's server time and the
 * owner's receive window, signed with HMAC-SHA256 over that query text. It runs on the io
 * scheduler; results go to LeverageBracketHandler and errors to LeverageBracketErrorHandler
 * through wrapping consumers. The subscription joins the owning view model's disposables, so it
 * ends with that model.
 */
package app.binance;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import app.dispatch4.ActivityEventConsumer2;
import app.dispatch4.ScreenEventConsumer;

import app.futures.FuturesApiService;
import app.network2.FuturesClient;

import io.reactivex.rxjava3.core.Observable;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class LeverageBracketSyncer {

  public final BinanceAccountSync owner;

  public LeverageBracketSyncer(BinanceAccountSync owner) {
    this.owner = owner;
  }

  public void refreshLeverageBrackets() {
    Pair<String, String> apiKeySecret = SharedPrefUtil.getFuturesApiKeySecret();
    String apiKey = apiKeySecret != null && apiKeySecret.getFirst() != null ? (String) apiKeySecret.getFirst() : "";
    String apiSecret = apiKeySecret != null && apiKeySecret.getSecond() != null ? (String) apiKeySecret.getSecond() : "";

    // A missing pair or a null half becomes an empty string, so it stops here like a blank value.
    if (StringsKt.isBlank(apiKey) || StringsKt.isBlank(apiSecret)) {
      return;
    }

    Pair<Long, ?> cachedLeverage = SharedPrefUtil.getBinanceLeverageBracket();
    long currentTime = System.currentTimeMillis();
    long cachedTs = 0;
    if (cachedLeverage != null) {
      try {
        cachedTs = ((Number) cachedLeverage.getFirst()).longValue();
      } catch (Exception ignored) {
        // an unreadable cached timestamp counts as 0
      }
    }
    // Example: a cache stamped at 1,000 and now at 86,401,001 is 86,400,001 ms old, over
    // 86,400,000, so the fetch goes ahead; with no cache it always goes ahead.
    if (cachedLeverage != null && currentTime - cachedTs <= 24 * 60 * 60 * 1000L) {
      return;
    }

    int recvWindow = owner.receivingWindow;
    GeneralHelper helper = GeneralHelper.INSTANCE;
    long ts = helper.getServerTimeMillis();
    // The signature below is computed over this exact text, so it must list the same values sent
    // as parameters.
    String message = "timestamp=" + ts + "&recvWindow=" + recvWindow;
    FuturesApiService futuresApi = FuturesClient.futuresService;

    Pair<String, String> keyPair = SharedPrefUtil.getFuturesApiKeySecret();
    String key = keyPair == null || keyPair.getFirst() == null
        ? "" :
        (String) keyPair.getFirst();
    Pair<String, String> secretPair = SharedPrefUtil.getFuturesApiKeySecret();
    String secret = secretPair == null || secretPair.getSecond() == null
        ? "" :
        (String) secretPair.getSecond();

    Observable leverageBracket = futuresApi
        .getLeverageBrackets(key, ts, recvWindow, helper.hmacSha256(message,
            secret))
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    io.reactivex.rxjava3.kotlin.DisposableKt.addTo(leverageBracket.subscribe(new ScreenEventConsumer(LeverageBracketHandler.INSTANCE, 23),
        new ActivityEventConsumer2(LeverageBracketErrorHandler.INSTANCE, 23),
        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
        owner.disposables);
  }
}
