package app.binance;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import app.dispatch4.ActivityEventConsumer2;
import app.dispatch4.ScreenEventConsumer;

import app.network2.FuturesApi;
import app.network2.FuturesClient;

import app.text.m_2;

public final class LeverageBracketSyncer {

  public final BinanceAccountSync owner;

  public LeverageBracketSyncer(BinanceAccountSync owner) {
    this.owner = owner;
  }

  /**
   * Fetches leverage brackets at most once a day, and only when both API key and secret are
   * stored.
   */
  public void refreshLeverageBrackets() {
    st.g_2 apiKeySecret = SharedPrefUtil.getFuturesApiKeySecret();
    String apiKey = apiKeySecret != null && apiKeySecret.a != null ? (String) apiKeySecret.a : "";
    String apiSecret = apiKeySecret != null && apiKeySecret.b != null ? (String) apiKeySecret.b : "";

    if (m_2.D(apiKey) || m_2.D(apiSecret)) {
      return;
    }

    st.g_2 cachedLeverage = SharedPrefUtil.getBinanceLeverageBracket();
    long currentTime = System.currentTimeMillis();
    long cachedTs = 0;
    if (cachedLeverage != null) {
      try {
        cachedTs = ((Number) cachedLeverage.a).longValue();
      } catch (Exception ignored) {
        // an unreadable cached timestamp counts as 0
      }
    }
    // The cache is fresh for 24*60*60*1000 = 86,400,000 ms. An unreadable timestamp stays 0, so
    // that cache counts as stale.
    if (cachedLeverage != null && currentTime - cachedTs <= 24 * 60 * 60 * 1000L) {
      return;
    }

    int recvWindow = owner.receivingWindow;
    GeneralHelper helper = GeneralHelper.instance;
    long ts = helper.getServerTimeMillis();
    // Signed query, e.g. "timestamp=123&recvWindow=5000". It is signed with HMAC-SHA256 using the
    // secret. The same ts and recvWindow are sent as parameters so they match the signature.
    String message = "timestamp=" + ts + "&recvWindow=" + recvWindow;
    FuturesApi futuresApi = FuturesClient.futuresApi;

    st.g_2 keyPair = SharedPrefUtil.getFuturesApiKeySecret();
    String key = keyPair == null || keyPair.a == null
        ? "" :
        (String) keyPair.a;
    st.g_2 secretPair = SharedPrefUtil.getFuturesApiKeySecret();
    String secret = secretPair == null || secretPair.b == null
        ? "" :
        (String) secretPair.b;

    sr.h_2 leverageBracket = futuresApi
        .getLeverageBrackets(key, ts, recvWindow, helper.hmacSha256(message,
            secret))
        .s(io.reactivex.rxjava3.schedulers.Schedulers.io());
    io.reactivex.rxjava3.kotlin.DisposableKt.addTo(leverageBracket.q(new ScreenEventConsumer(LeverageBracketHandler.INSTANCE, 23),
        new ActivityEventConsumer2(LeverageBracketErrorHandler.INSTANCE, 23),
        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
        owner.disposables);
  }
}
