/*
 * View binding holder for an image, a progress bar and a WebView, set once by the constructor;
 * getRoot returns the image view, and the other two are reached through their fields.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class IconProgressWebBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final WebView webView;

    public IconProgressWebBinding(@NonNull ImageView imageView, @NonNull ProgressBar progressBar,
        @NonNull WebView webView2) {
        this.icon = imageView;
        this.progress = progressBar;
        this.webView = webView2;
    }

    @Override
    public ImageView getRoot() {
        return icon;
    }
}
