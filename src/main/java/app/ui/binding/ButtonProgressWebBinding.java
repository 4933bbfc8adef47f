/*
 * View binding holder for a button, a progress bar and a WebView, each stored once by the
 * constructor; getRoot returns the button, so the progress bar and WebView are reached only
 * through their public fields.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public final class ButtonProgressWebBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final WebView webView;

    public ButtonProgressWebBinding(@NonNull AppCompatButton appCompatButton, @NonNull ProgressBar progressBar,
        @NonNull WebView webView2) {
        this.button = appCompatButton;
        this.progress = progressBar;
        this.webView = webView2;
    }

    @Override
    public AppCompatButton getRoot() {
        return button;
    }
}
