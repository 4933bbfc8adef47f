/*
 * Full-screen dialog that loads the given URL into a WebView with an acknowledge button. Its
 * binding comes lazily from a delegate using ConsentWebViewBinder; onViewCreated wires the button,
 * configures and loads the WebView, and ConsentWebViewClient enables the button once the page
 * finishes.
 */
package app.trade.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import app.dispatch4.ClickForwarder;
import com.obderen.android.utils.extensions.FragmentBindingHelper;
import app.ui.util.UiHelpersKt;
import com.obderen.android.databinding.DialogConsentWebViewBinding;
import com.obderen.android.gl.R;
import com.obderen.android.utils.extensions.FragmentViewBindingDelegate;
import dialog.BaseDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.LinkedHashMap;

public final class ConsentWebViewDialog extends BaseDialogFragment {
    public final ConsentListener listener;
    public final String url;
    /**
     * The delegate binds the view through ConsentWebViewBinder on access; getBinding reads it
     * through the property reference held in properties.
     */
    public final FragmentViewBindingDelegate bindingDelegate = FragmentBindingHelper.viewBinding(this, ConsentWebViewBinder.INSTANCE);
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Holds the single KProperty describing binding, passed to the delegate's getValue.
     */
    public static final KProperty<?>[] properties = {kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(ConsentWebViewDialog.class, "binding", "getBinding()Lcom/obderen/android/databinding/DialogConsentWebViewBinding;", 0))};

    public interface ConsentListener {
        void onAccept();
    }

    public ConsentWebViewDialog(String url, ConsentListener listener) {
        super(R.layout.dialog_consent_web_view);
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.listener = listener;
    }

    public final DialogConsentWebViewBinding getBinding() {
        return (DialogConsentWebViewBinding) this.bindingDelegate.getValue(this, properties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        UiHelpersKt.applyFullScreenDialogLayout(this);
        getBinding().btnAcknowledge.setOnClickListener(new ClickForwarder(this, 16));

        WebSettings settings = getBinding().webview.getSettings();
        // JavaScript and DOM storage are enabled for the page, while pages loaded from file URLs
        // are denied access to other file URLs and to other origins.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Fixing text zoom at 100 keeps the page's text size independent of the system font scale.
        settings.setTextZoom(100);

        // Color 0 is fully transparent, so the dialog's background shows through the WebView.
        getBinding().webview.setBackgroundColor(0);
        // Set before loadUrl so the finished-load callback is received for this page.
        getBinding().webview.setWebViewClient(new ConsentWebViewClient(this));
        getBinding().webview.setInitialScale(1);
        getBinding().webview.loadUrl(this.url);
    }

    @Override
    public final void onViewDestroyed() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }
}
