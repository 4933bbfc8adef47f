/*
 * View model owning a PublishSubject of listen key strings, which the received and failure
 * handlers feed, plus a helper and sentinel created at construction.
 */
package app.binance;

import android.content.Context;

import app.activities.DisposableViewModel;

public final class ListenKeyManager extends DisposableViewModel {

  public final io.reactivex.rxjava3.subjects.PublishSubject<String> listenKeyChannel;

  public final ListenKeyHelper helper;

  public final ListenKeySentinel sentinel;

  public ListenKeyManager(Context context) {
    this.listenKeyChannel = io.reactivex.rxjava3.subjects.PublishSubject.create();
    this.helper = new ListenKeyHelper(this);
    this.sentinel = new ListenKeySentinel();
  }
}
