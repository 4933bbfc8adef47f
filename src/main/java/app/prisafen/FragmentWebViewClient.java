/*
 * Shows the ProgressBar while a page loads in the fragment's WebView, then hides it, clears the
 * background and runs a page-specific JavaScript step; these lifecycle steps act only while the
 * fragment has a view. URL loading is intercepted: strings failing the web URL pattern go to an
 * Android VIEW intent, and web URLs containing "onelink" are opened through GeneralHelper.
 */
package app.prisafen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.ActionRunnable;
import app.events2.AppEventsUtility;

import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.internal.Intrinsics;

import app.torvelio.TorveLioPage;

import kotlin.text.StringsKt;

import java.util.Objects;

public final class FragmentWebViewClient extends WebViewClient {
  public final static int INITIAL_STATE = 0;

  public final TorveLioWebViewFragment fragment;

  public final ProgressBar progressBar;

  @Override
  public final void onLoadResource(WebView view, String url) {
    super.onLoadResource(view, url);
  }

  @Override
  public final void onPageFinished(WebView webView, String url) {
    Intrinsics.checkNotNullParameter(webView, "view");
    Intrinsics.checkNotNullParameter(url, "url");

    super.onPageFinished(webView, url);
    TorveLioWebViewFragment myFm = this.fragment;
    View view = myFm.getView();
    // A null view means the fragment's view is gone or not yet built, so no UI is touched.
    if (view == null) return;

    this.progressBar.setVisibility(View.GONE);
    webView.setBackgroundColor(Color.TRANSPARENT);
    myFm = this.fragment;
    // PROFILE and PROFILE_STATISTIC post ActionRunnable with code 4 after 200 ms; every other page
    // injects state at once.
    if (myFm.pagePath != TorveLioPage.PROFILE) {
    if (myFm.pagePath != TorveLioPage.PROFILE_STATISTIC) {
      myFm.injectJavascriptState(webView);
    } else   webView.postDelayed(new ActionRunnable(myFm, webView, 4), 200L);

    }else {
      webView.postDelayed(new ActionRunnable(myFm, webView, 4), 200L);
    }
  }

  @Override
  public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    Intrinsics.checkNotNullParameter(webView, "view");
    Intrinsics.checkNotNullParameter(url, "url");

    super.onPageStarted(webView, url, bitmap);
    View view = this.fragment.getView();
    // This is skipped when the fragment has no view.
    if (view != null) this.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    WebResourceResponse response = super.shouldInterceptRequest(view, request);
    return response;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
    Uri url;
    if (webResourceRequest != null && (url = webResourceRequest.getUrl()) != null) {
      String uri = url.toString();
      if (uri != null) {
        boolean s = Patterns.WEB_URL.matcher((CharSequence)uri).matches();
        // p0 is the return value; true stops the WebView from loading the URL itself, and it stays
        // true for every web URL.
        boolean p0 = true;
        if (!s) {
          boolean p1 = false;
          Fragment fragment = this.fragment;
          TorveLioWebViewFragment.Companion companion = TorveLioWebViewFragment.Companion;
          Objects.requireNonNull(fragment);
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse(uri));

          try {
            // A resolvable intent starts directly; otherwise a "line" scheme gets a chooser, and
            // any other scheme is consumed with nothing opened.
            if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
              fragment.startActivity(intent);
              p1 = true;
            } else {
              if (Intrinsics.areEqual(Uri.parse(uri).getScheme(), "line")) {
                fragment.startActivity(Intent.createChooser(intent, "Open via:"));
                p1 = true;
              } else p1 = true;
            }
          } catch (Exception e) {
            // An exception, including requireActivity failing, leaves p1 false, so the WebView
            // loads the URL instead.
            AppEventsUtility.logException(e, TorveLioWebViewFragment.class.getSimpleName());
          }

          p0 = p1;
        }   else {
          // The "onelink" test ignores case; other web URLs are neither opened nor loaded here.
          if (StringsKt.contains(uri, "onelink", true)) {
            GeneralHelper helper = GeneralHelper.INSTANCE;
            FragmentActivity act = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(act, "requireActivity()");
            helper.openWebUrl(uri, act);
          }
        }
        return p0;
      }
    }

    // A null request, URL or string returns false, so the WebView loads it normally.
    return false;
  }

  public FragmentWebViewClient(TorveLioWebViewFragment fragment, ProgressBar progressBar) {
    super();
    this.fragment = fragment;
    this.progressBar = progressBar;
  }
}
