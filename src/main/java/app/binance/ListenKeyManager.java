package app.binance;

import android.content.Context;

import app.activities.DisposableViewModel;

/**
 * Owns listenKeyChannel, which gets one value for each listen-key request, empty on failure.
 */
public final class ListenKeyManager extends DisposableViewModel {

  public final os.b_2<String> listenKeyChannel;

  public final ListenKeyHelper helper;

  public final ListenKeySentinel sentinel;

  public ListenKeyManager(Context context) {
    this.listenKeyChannel = os.b_2.B();
    this.helper = new ListenKeyHelper(this);
    this.sentinel = new ListenKeySentinel();
  }
}
