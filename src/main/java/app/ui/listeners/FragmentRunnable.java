/*
 * Runnable that performs one of three fragment tasks, chosen by label. For a web view fragment it
 * either dismisses the fragment and refreshes the hosting activity, or marks the fragment ready.
 * For a level fragment it pads the pager's bottom by the bottom container's height.
 */
package app.ui.listeners;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.LevelFragment;
import com.obderen.android.ui.WebViewFragment;
import com.obderen.android.utils.GeneralHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class FragmentRunnable implements Runnable {
    public final BaseFragment owner;
    public final int label;

    public FragmentRunnable(BaseFragment baseFragment, int n) {
        this.label = n;
        this.owner = baseFragment;
    }

    @Override
    public final void run() {
        // Label 0 falls through the empty case to the dismiss code after the switch, label 1 marks
        // readiness, and any other label pads the level fragment's pager.
        switch (this.label) {
            default: {
                LevelFragment fragment = (LevelFragment)this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getHeight returns 0 until the container has been laid out, so this only gives a
                // useful padding when it runs after layout.
                fragment.getBinding().viewPager.setPadding(0, 0, 0, fragment.getBinding().bottomContainer.getHeight());
                return;
            }
            case 1: {
                WebViewFragment webViewFragment = (WebViewFragment)this.owner;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                webViewFragment.isReady = true;
                return;
            }
            case 0: 
        }
        WebViewFragment webViewFragment = (WebViewFragment)this.owner;
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        MainActivity mainActivity = webViewFragment.mainActivity;
        if (mainActivity == null) return;
        webViewFragment.dismiss();
        GeneralHelper.INSTANCE.refreshActivity(mainActivity);
    }
}
