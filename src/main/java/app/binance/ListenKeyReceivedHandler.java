/*
 * One-argument Kotlin function bound to a ListenKeyManager that logs the key from a
 * ListenKeyResponse and emits it on the manager's channel. A PublishSubject only delivers to
 * current subscribers, so a key emitted before anyone subscribes is lost.
 */
package app.binance;

import android.util.Log;

import app.model2.ListenKeyResponse;

import unnamed.UiHelpers;

public final class ListenKeyReceivedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final ListenKeyManager owner;

  public ListenKeyReceivedHandler(ListenKeyManager owner) {
    super(1);
    this.owner = owner;
  }

  @Override public Object invoke(Object p1) {
    ListenKeyResponse listenKeyResponse = (ListenKeyResponse) p1;

    Log.d("WS_Binance_User_Data",
        unnamed.UiHelpers.builderOf("received key:").append(listenKeyResponse.getListenKey()).toString());

    owner.listenKeyChannel.onNext(listenKeyResponse.getListenKey());

    return kotlin.Unit.INSTANCE;
  }
}
