/*
 * View binding holder for a button, two ConstraintLayouts and a WebView, all final and set once by
 * the constructor; getRoot returns the button rather than either layout.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonLayoutsWebBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ConstraintLayout overlayLayout;
    @NonNull
    public final WebView webView;

    public ButtonLayoutsWebBinding(@NonNull Button button2, @NonNull ConstraintLayout constraintLayout2,
        @NonNull ConstraintLayout constraintLayout3, @NonNull WebView webView2) {
        // The first ConstraintLayout argument becomes layout and the second overlayLayout; both
        // have the same type, so argument order alone decides which is which.
        this.button = button2;
        this.layout = constraintLayout2;
        this.overlayLayout = constraintLayout3;
        this.webView = webView2;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}
