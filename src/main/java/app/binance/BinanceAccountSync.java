/*
 * View model that reads the receive window from an integer resource and owns a
 * LeverageBracketSyncer, which uses that window and this model's disposables.
 */
package app.binance;

import android.content.Context;

import app.activities.DisposableViewModel;

import com.obderen.android.gl.R;

public final class BinanceAccountSync extends DisposableViewModel {

  public final LeverageBracketSyncer syncer;

  public final int receivingWindow;

  public BinanceAccountSync(Context context) {
    this.receivingWindow = context.getResources().getInteger(R.integer.binance_receiving_window);
    this.syncer = new LeverageBracketSyncer(this);
  }
}
