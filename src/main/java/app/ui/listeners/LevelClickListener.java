/*
 * Click listener for the level fragment. Label 0 forwards the click to the holding card when a
 * holding is available. Any other label flips whether the balance is shown, saves the new value
 * under the isShowBtzHolding preference and redraws the balance.
 */
package app.ui.listeners;

import android.view.View;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.ui.LevelFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LevelClickListener implements View.OnClickListener {
  public final LevelFragment owner;
  public final int label;

  public LevelClickListener(LevelFragment fragment, int n) {
    this.label = n;
    this.owner = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.label) {
      default: {
        LevelFragment fragment = this.owner;
        KProperty<Object>[] kPropertyArray = LevelFragment.bindingProperties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "v");
        // The flipped value is written to the fragment field first, so the field and the saved
        // preference agree: true becomes false, false is saved, and then the display is redrawn.
        boolean visible = fragment.balanceVisible ^= true;
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        SharedPrefUtil.putBoolean("isShowBtzHolding", visible);
        fragment.updateBalanceDisplay();
        return;
      }
      case 0: 
    }
    LevelFragment fragment = this.owner;
    KProperty<Object>[] kPropertyArray = LevelFragment.bindingProperties;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (!fragment.isHoldingAvailable()) return;
    fragment.getBinding().cardHolding.performClick();
  }
}
