/*
 * Click listener for the web view fragment. Label 0 tells the fragment's listener it is being
 * dismissed and then dismisses the fragment. Any other label asks the hosting deep pocket activity
 * to exit.
 */
package app.ui.listeners;

import android.view.View;

import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.DeepPocketActivity;
import com.obderen.android.ui.WebViewFragment;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewClickListener implements android.view.View.OnClickListener {
    public final com.obderen.android.ui.WebViewFragment owner;
    public final int label;

    public WebViewClickListener(com.obderen.android.ui.WebViewFragment webViewFragment, int n) {
        this.label = n;
        this.owner = webViewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.label) {
            default: {
                BaseFragment fragment = this.owner;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DeepPocketActivity deepPocketActivity = fragment.deepPocketActivity;
                // With no deep pocket activity attached, the click does nothing.
                if (deepPocketActivity != null) {
                    deepPocketActivity.exitDeepPocket();
                    return;
                }
                return;
            }
            case 0: 
        }
        WebViewFragment fragment = this.owner;
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The listener is optional; when set, its onDismiss runs before the fragment's own dismiss
        // is called.
        WebViewFragment.Listener listener = fragment.listener;
        if (listener != null) {
            listener.onDismiss();
        }
        fragment.dismiss();
    }
}
