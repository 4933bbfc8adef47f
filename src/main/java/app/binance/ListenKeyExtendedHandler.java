/*
 * Singleton one-argument Kotlin function that ignores its argument, logs a fixed extended key line
 * under the user-data tag, and returns Unit.
 */
package app.binance;

import android.util.Log;

public final class ListenKeyExtendedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final ListenKeyExtendedHandler INSTANCE = new ListenKeyExtendedHandler();

  public ListenKeyExtendedHandler() {
    super(1);
  }

  @Override public Object invoke(Object p1) {
    Log.d("WS_Binance_User_Data", "extended key");

    return kotlin.Unit.INSTANCE;
  }
}
