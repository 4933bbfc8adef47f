/*
 * Singleton one-argument Kotlin function that stores the server clock offset, server time minus
 * local time in milliseconds, under binance_server_time_difference.
 */
package app.binance;

import com.obderen.android.core.data.SharedPrefUtil;

import app.model2.ServerTimeResponse;

public final class ServerTimeHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final ServerTimeHandler INSTANCE = new ServerTimeHandler();

  public ServerTimeHandler() {
    super(1);
  }

  @Override public Object invoke(Object p1) {
    ServerTimeResponse serverTimeResponse = (ServerTimeResponse) p1;

    Long serverTime = serverTimeResponse.getServerTime();
    // Example: server 1,000,500 and local 1,000,000 store 500; a null server time leaves the
    // stored value unchanged.
    if (serverTime != null) {
      long value = serverTime;
      SharedPrefUtil.putLongOrRemove("binance_server_time_difference",
          value - System.currentTimeMillis());
    }
    return kotlin.Unit.INSTANCE;
  }
}
