/*
 * View binding holder for a RelativeLayout root, a LinearLayoutCompat container and a WebView, set
 * once by the constructor; getRoot returns the RelativeLayout, not the container.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class RelativeWebBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final WebView webView;

    public RelativeWebBinding(@NonNull RelativeLayout relativeLayout,
        @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull WebView webView2) {
        this.rootView = relativeLayout;
        this.container = linearLayoutCompat;
        this.webView = webView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
