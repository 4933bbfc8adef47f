package com.obderen.android.ui

import app.prisafen.TorveLioWebViewFragment

/** A web page in a fragment: the app's web view fragment, full screen when asked. */
object WebViewFragment {
    fun newInstance(url: String, isFullScreen: Boolean = false): TorveLioWebViewFragment =
        TorveLioWebViewFragment.newInstance(link = url, fullScreen = isFullScreen)
}
