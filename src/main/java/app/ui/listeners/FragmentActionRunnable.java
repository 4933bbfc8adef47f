/*
 * Runnable holding one target object and a kind that picks the action. Kind 0 finishes a
 * settings-fragment refresh, and kind 1 grants a web permission request. Any other value asks a
 * web-view fragment's host to leave its screen. The target is cast per kind, so the object given
 * must match the kind used.
 */
package app.ui.listeners;

import android.webkit.PermissionRequest;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.DeepPocketActivity;
import com.obderen.android.ui.SettingFragment;
import com.obderen.android.ui.WebViewFragment;

import dialog.LoadingDialog;
import app.product.ProductViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentActionRunnable
implements Runnable {
    public final int kind;
    public final Object target;

    public FragmentActionRunnable(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SettingFragment settingFragment = (SettingFragment)this.target;
                int n = SettingFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                LoadingDialog loadingDialog = settingFragment.dialogLoading;
                // dialogLoading is assigned after construction. If it is still null here, this
                // throws the uninitialized-property exception, so the throw null below is never
                // reached.
                if (loadingDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogLoading");
                    throw null;
                }
                // The dialog is dismissed first, so it closes even when there is no host activity
                // for the reload steps that follow.
                loadingDialog.dismiss();
                settingFragment.updateCacheSize();
                MainActivity mainActivity = settingFragment.mainActivity;
                if (mainActivity != null) {
                    mainActivity.reloadInitUser(true);
                }
                // mainActivity is read again instead of reusing the first reference. With both
                // null checks, a missing host quietly skips the user and product reloads.
                MainActivity mainActivity2 = settingFragment.mainActivity;
                if (mainActivity2 != null) {
                    ProductViewModel viewModelProduct = mainActivity2.getViewModelProduct();
                    if (viewModelProduct != null) {
                        viewModelProduct.loadProducts(mainActivity2);
                    }
                }
                return;
            }
            case 1: {
                PermissionRequest permissionRequest = (PermissionRequest)this.target;
                if (permissionRequest != null) {
                    // Grants exactly the resources the request lists. A null request is ignored.
                    permissionRequest.grant(permissionRequest.getResources());
                }
                return;
            }
            default: {
                BaseFragment baseFragment = (WebViewFragment)this.target;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                DeepPocketActivity deepPocketActivity = baseFragment.deepPocketActivity;
                if (deepPocketActivity != null) {
                    deepPocketActivity.exitDeepPocket();
                }
                return;
            }
        }
    }
}
