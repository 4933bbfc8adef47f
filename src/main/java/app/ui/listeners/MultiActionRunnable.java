/*
 * Runnable that holds two objects, whose roles depend on label, and does one of three UI jobs with
 * them. After a failed two-factor check it restores the submit button and hands the error to the
 * activity. For the portfolio it builds and attaches the asset bar adapter. For the KYC web view
 * it passes an NFC result string to a JavaScript function in the page.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.obderen.android.ui.FragmentCheckGoogle2FA;
import com.obderen.android.ui.PortfolioFragment;
import com.obderen.android.ui.WebKYCFragment;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import app.adapters.AssetBarAdapter;
import app.wallet.Portfolio;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class MultiActionRunnable implements Runnable {
    public final Object producerScope;
    public final Object consumer;
    public final int label;

    /**
     * The argument order depends on label: 0 takes the two-factor fragment and then the throwable,
     * 1 takes the portfolio fragment and then the portfolio, and any other label takes the NFC
     * result string and then the web KYC fragment.
     */
    public MultiActionRunnable(Object object, Object object2, int n) {
        this.label = n;
        this.producerScope = object;
        this.consumer = object2;
    }

    @Override
    public final void run() {
        switch (this.label) {
            default: {
                String nfcResult = (String)this.producerScope;
                WebKYCFragment fragment = (WebKYCFragment)this.consumer;
                WebKYCFragment.Companion companion = WebKYCFragment.Companion;
                Intrinsics.checkNotNullParameter(nfcResult, "$nfcResult");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Log.e("test evaluate", "setKycNfcResultToWeb");
                // nfcResult is inserted verbatim as the call argument, so it must already be a
                // JavaScript expression; a result of {"ok":true} becomes
                // kycWithNFCResult({"ok":true}).
                String script = "kycWithNFCResult(" + nfcResult + ")";
                ((WebView)fragment.requireView().findViewById(R.id.webview)).evaluateJavascript(script, JsResultLogger.instance);
                return;
            }
            case 1: {
                PortfolioFragment fragment = (PortfolioFragment)this.producerScope;
                Portfolio data = (Portfolio)this.consumer;
                KProperty<Object>[] kPropertyArray = PortfolioFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                // The list's width is read at this moment, so this must run after the list has
                // been laid out, or the adapter receives 0.
                fragment.listAdapter = new AssetBarAdapter(data.getAssetAllocation(), fragment.getBinding().listBarAsset.getWidth(), fragment.isTablet);
                // Stable ids are set before the adapter is attached, because a RecyclerView
                // adapter rejects that change once it has registered observers.
                fragment.listAdapter.setHasStableIds(true);
                fragment.getBinding().listBarAsset.setAdapter(fragment.listAdapter);
                return;
            }
            case 0: 
        }
        FragmentCheckGoogle2FA fragment = (FragmentCheckGoogle2FA)this.producerScope;
        Throwable throwable = (Throwable)this.consumer;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Button button = (Button)fragment.findCachedViewById(R.id.btnSubmit);
        if (button != null) {
            TextView buttonText = (Button)fragment.findCachedViewById(R.id.btnSubmit);
            DrawableButtonExtensionsKt.hideProgress(button, String.valueOf(buttonText != null ? buttonText.getText() : null));
        }
        View submitButton = (Button)fragment.findCachedViewById(R.id.btnSubmit);
        if (submitButton != null) {
            submitButton.setEnabled(true);
        }
        MainActivity mainActivity = fragment.mainActivity;
        if (mainActivity == null) return;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        ActivityExtensionsKt.handleThrowable(mainActivity, throwable);
    }
}
