package app.binance;

import android.util.Log;

import app.model2.ListenKeyResponse;

import unnamed.UiHelpers;

public final class ListenKeyReceivedHandler extends fu.l_2 implements eu.l_2 {
  public final ListenKeyManager owner;

  public ListenKeyReceivedHandler(ListenKeyManager owner) {
    super(1);
    this.owner = owner;
  }

  @Override public Object invoke(Object p1) {
    ListenKeyResponse listenKeyResponse = (ListenKeyResponse) p1;

    Log.d("WS_Binance_User_Data",
        UiHelpers.newBuilderWith("received key:").append(listenKeyResponse.getListenKey()).toString());

    // Publishes the new key on listenKeyChannel for subscribers.
    owner.listenKeyChannel.d(listenKeyResponse.getListenKey());

    return st.n_2.a;
  }
}
