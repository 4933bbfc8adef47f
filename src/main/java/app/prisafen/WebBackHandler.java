/*
 * Back-press callback, enabled from construction, that steps the WebView back through its history
 * when it can and otherwise pops the fragment through mainActivity. On the leaderboard page it
 * also resets the toolbar title after stepping back, or goes to the dashboard after popping.
 */
package app.prisafen;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;

import app.torvelio.TorveLioPage;

import kotlin.text.StringsKt;

public final class WebBackHandler extends OnBackPressedCallback {
  public final TorveLioWebViewFragment fragment;

  public final WebView webView;

  @Override
  public final void handleOnBackPressed() {
    TorveLioPage pagePath = TorveLioPage.LEADERBOARD;

    if (this.webView.canGoBack()) {
      this.webView.goBack();
      TorveLioWebViewFragment fragment = this.fragment;

      if (fragment.pagePath == pagePath) {
        MainActivity mainActivity = fragment.mainActivity;
        if (mainActivity != null) {
          mainActivity.setTorveLioToolbarTitle(pagePath);
        }

        // Go back once more past the profile statistics page
        String url = this.webView.getUrl();
        // The substring match is case-sensitive, and this extra step is taken only on the
        // leaderboard page.
        if (url != null && StringsKt.contains(url, "my-profile?statistic=true", false)) {
          this.webView.goBack();
        }
      }
    } else {
      BaseActivity activity = this.fragment.mainActivity;
      // The pop runs before the leaderboard check, so that page gets both the pop and
      // goToDashboard.
      if (activity != null)   activity.popUpFragment();

      TorveLioWebViewFragment fragment =this.fragment;
      if (fragment.pagePath == pagePath) {
        MainActivity mainActivity = fragment.mainActivity;
        if (mainActivity != null) mainActivity.goToDashboard();
      }
    }
  }

  public WebBackHandler(WebView webView, TorveLioWebViewFragment fragment) {
    super(true);
    this.webView = webView;
    this.fragment = fragment;
  }
}
