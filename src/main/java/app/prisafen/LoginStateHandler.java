/*
 * Reacts to a SwitchTradingModeEvent by unwinding the fragment's screens, only for the mode with
 * ordinal 0; other modes do nothing. With a mainActivity present, the leaderboard page may pop one
 * fragment and then returns to the dashboard, while any other page pops all fragments; the bottom
 * bar visibility is then set to 0 and the web-view toolbar UI switched off. Without a
 * mainActivity, publicActivity pops one fragment instead.
 */
package app.prisafen;

import app.event.SwitchTradingModeEvent;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefUtil;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.torvelio.TorveLioPage;
import trading.TradingMode;

import java.util.Objects;

import kotlin.Unit;

public final class LoginStateHandler extends Lambda implements Function1 {
  public final TorveLioWebViewFragment fragment;

  @Override
  public final Object invoke(Object object) {
    SwitchTradingModeEvent t = (SwitchTradingModeEvent)object;
    TorveLioWebViewFragment fragment = this.fragment;
    TradingMode mode = t.tradingMode;
    TorveLioWebViewFragment.Companion companion = TorveLioWebViewFragment.Companion;
    Objects.requireNonNull(fragment);

    if (mode.ordinal() == 0) {
      MainActivity mActivity = fragment.mainActivity;
      if (mActivity != null) {
         if (fragment.pagePath == TorveLioPage.LEADERBOARD) {
           // Only a stored IS_CURRENT_PAGE_SHARE equal to true pops first; any other value skips
           // straight to the dashboard.
           if (Intrinsics.areEqual(SharedPrefUtil.getBoolean("IS_CURRENT_PAGE_SHARE"), true)) {
             MainActivity current = fragment.mainActivity;
             if (current != null) current.popUpFragment();
           }

           MainActivity current = fragment.mainActivity;
           if (current != null) current.goToDashboard();
         } else {
           mActivity.popUpAllFragment();
         }

         mActivity = this.fragment.mainActivity;
         if (mActivity != null) mActivity.setVisibilityBtmBar(0);

         mActivity = fragment.mainActivity;
         if (mActivity != null) mActivity.setTorveLioToolbarWebViewUI(false);

      } else {
         BaseActivity publicActivity = fragment.publicActivity;
         if (publicActivity != null) publicActivity.popUpFragment();
      }
    }

    return Unit.INSTANCE;
  }

  public LoginStateHandler(TorveLioWebViewFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
