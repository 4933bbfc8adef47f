/*
 * View-binding function for the consent dialog layout: given the root view it checks that each
 * required child exists, then returns DialogConsentWebViewBinding.bind(view). A single shared
 * INSTANCE is handed to the fragment binding delegate.
 */
package app.trade.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.obderen.android.databinding.DialogConsentWebViewBinding;
import com.obderen.android.gl.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentWebViewBinder extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public static final ConsentWebViewBinder INSTANCE = new ConsentWebViewBinder();

    @Override
    public final Object invoke(Object o1) {
        View view = (View) o1;
        Intrinsics.checkNotNullParameter(view, "p0");
        // id is set to each ID just before it is looked up, so when a lookup fails the exception
        // below names the missing child.
        int id = R.id.btn_acknowledge;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_acknowledge);
        if (button != null) {
            id = R.id.progress_linear;
            ProgressBar bar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_linear);
            if (bar != null) {
                // The root itself must be a ConstraintLayout; any other view type fails this cast
                // with ClassCastException.
                ConstraintLayout layout = (ConstraintLayout) view;
                id = R.id.scroll_view;
                // The scroll view is only checked for presence; its reference is not kept.
                if ((ScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view) != null) {
                    id = R.id.webview;
                    WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webview);
                    if (webView != null) {
                        return DialogConsentWebViewBinding.bind(view);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConsentWebViewBinder() {
        // The reference metadata records arity 1 and the static bind method it stands for.
        super(1, DialogConsentWebViewBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/obderen/android/databinding/DialogConsentWebViewBinding;", 0);
    }
}
