/*
 * Clickable text span for the asset dashboard. A tap passes the fragment's base activity to
 * GeneralHelper.checkNfcAndPrompt and does nothing when no activity is attached. The clicked view
 * is only checked for null.
 */
package dashboard;

import android.text.style.ClickableSpan;
import android.view.View;

import com.obderen.android.BaseActivity;
import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TermsSpan extends ClickableSpan {
    public final DashboardAssetFragment owner;

    public TermsSpan(DashboardAssetFragment dashboardAssetFragment) {
        this.owner = dashboardAssetFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        BaseActivity activity = this.owner.baseActivity;
        if (activity != null) {
            GeneralHelper.INSTANCE.checkNfcAndPrompt(activity);
        }
    }
}
