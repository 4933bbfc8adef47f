/*
 * View binding holder for a LinearLayoutCompat container, a progress bar and a WebView, set once
 * by the constructor; getRoot returns the container, and the other two are reached through their
 * fields.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class ProgressWebBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final WebView webView;

    public ProgressWebBinding(@NonNull LinearLayoutCompat linearLayoutCompat,
        @NonNull ProgressBar progressBar, @NonNull WebView webView2) {
        this.container = linearLayoutCompat;
        this.progress = progressBar;
        this.webView = webView2;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return container;
    }
}
