/*
 * One-argument Kotlin function bound to a ListenKeyManager; on a Throwable it logs the localized
 * message and stack trace, then emits an empty key.
 */
package app.binance;

import android.util.Log;

import java.util.Objects;

import unnamed.UiHelpers;

public final class ListenKeyFailureHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final ListenKeyManager owner;

  public ListenKeyFailureHandler(ListenKeyManager owner) {
    super(1);
    this.owner = owner;
  }

  @Override public Object invoke(Object p1) {
    Throwable it = (Throwable) p1;

    Log.d("WS_Binance_User_Data",
        unnamed.UiHelpers.builderOf("get listen key:").append(Objects.toString(it.getLocalizedMessage(),
            "")).toString());
    it.printStackTrace();

    // Emitting a value rather than calling onError keeps the PublishSubject open for later keys.
    owner.listenKeyChannel.onNext("");

    return kotlin.Unit.INSTANCE;
  }
}
