/*
 * Singleton one-argument Kotlin function that serializes a received BinanceExchangeInfo to JSON
 * with the shared Gson instance and stores it under the binance_exchange_info preference key.
 */
package app.binance;

import com.obderen.android.core.data.SharedPrefUtil;

import app.model2.BinanceExchangeInfo;

import json.GsonProvider;

public final class ExchangeInfoHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final ExchangeInfoHandler INSTANCE = new ExchangeInfoHandler();

  public ExchangeInfoHandler() {
    super(1);
  }

  @Override public Object invoke(Object p1) {
    // Any other argument type fails here with ClassCastException.
    BinanceExchangeInfo exchangeInfo = (BinanceExchangeInfo) p1;
    SharedPrefUtil.putString("binance_exchange_info",
        GsonProvider.gson.toJson(exchangeInfo));

    return kotlin.Unit.INSTANCE;
  }
}
