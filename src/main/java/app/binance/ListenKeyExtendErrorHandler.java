/*
 * Singleton one-argument Kotlin function that logs a Throwable's localized message, empty when
 * null, under the user-data tag. It then posts a WsFuturesUserExpiredEvent with empty text, the
 * event UserDataSocket posts when the stream reports listenKeyExpired.
 */
package app.binance;

import android.util.Log;

import app.client.RxBus;

import app.event.WsFuturesUserExpiredEvent;

import java.util.Objects;

import unnamed.UiHelpers;

public final class ListenKeyExtendErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final ListenKeyExtendErrorHandler INSTANCE = new ListenKeyExtendErrorHandler();

  public ListenKeyExtendErrorHandler() {
    super(1);
  }

  @Override public Object invoke(Object p1) {
    Throwable it = (Throwable) p1;

    Log.d("WS_Binance_User_Data",
        unnamed.UiHelpers.builderOf("extended key:").append(Objects.toString(it.getLocalizedMessage()
            , "")).toString());

    RxBus.postEvent(new WsFuturesUserExpiredEvent(""));

    return kotlin.Unit.INSTANCE;
  }
}
