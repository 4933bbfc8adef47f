/*
 * A 10-second CountDownTimer with 1-second ticks that does nothing on each tick. When it finishes,
 * it stops the scan state and hides the small retry button.
 */
package nfc.identity;

import android.os.CountDownTimer;
import android.view.View;

public final class ResendCountdownTimer extends CountDownTimer {
   public final ScanNfcFragment host;

   @Override
   public final void onFinish() {
      ScanNfcFragment fragment = this.host;
      // scanStarted is cleared before updateErrorViews so that the refresh sees the scan as
      // stopped.
      fragment.scanStarted = false;
      ScanNfcFragment.updateErrorViews(fragment);
      this.host.getBinding().getBtnRetrySmall().setVisibility(View.GONE);
   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }

   public ResendCountdownTimer(ScanNfcFragment host) {
      super(10000L, 1000L);
      this.host = host;
   }
}
