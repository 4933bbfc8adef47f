/*
 * On top-up exit, calls interceptNavigation('fetchBalance') in the page loaded in the fragment's
 * WebView.
 */
package com.obderen.android.ui

public class WebViewTopUpExitAction(
    private val `$fragment`: WebViewFragment,
) : DeepPocketTopUpWebviewFragment.OnExitTopUpAction {
    public override fun onExit() {
        `$fragment`.binding.webview.evaluateJavascript("interceptNavigation('fetchBalance')", null)
    }
}
