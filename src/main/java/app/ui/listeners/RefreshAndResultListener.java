/*
 * Serves two unrelated callbacks from one class: pull-to-refresh on the level screen, and the
 * activity result of the web KYC screen's file picker. Each callback casts the stored fragment to
 * the type it needs, so an instance must only be registered for the callback that matches the
 * fragment it was built with. The result path hands the picked file, or else the camera photo,
 * back to the pending WebView file callback and then clears it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.LevelFragment;
import com.obderen.android.ui.WebKYCFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/** Pull-to-refresh for LevelFragment and file chooser result for WebKYCFragment. */
public final class RefreshAndResultListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {

    @Override
    public final void onRefresh() {
        // This cast throws ClassCastException if the instance was built with a fragment other than
        // LevelFragment.
        LevelFragment fragment = (LevelFragment) this.baseFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.updateBalanceVisibility(true);
    }

    @Override
    public final void onActivityResult(Object value) {
        String dataString;
        WebKYCFragment fragment = (WebKYCFragment) this.baseFragment;
        ActivityResult result = (ActivityResult) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK. A cancelled picker, or a result that arrives with no pending
        // callback, is ignored and leaves the callback as it was.
        if (result.getResultCode() == -1 && fragment.filePathCallback != null) {
            Intent data = result.getData();
            Uri[] uris;
            // A returned data URI means a file was chosen in the picker; its string form is parsed
            // back into a one-element array.
            if (data != null && data.getData() != null) {
                dataString = data.getDataString();
                if (dataString != null) {
                    uris = new Uri[1];
                    Uri uri = Uri.parse(dataString);
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(dataString)");
                    uris[0] = uri;
                } else {
                    uris = null;
                }
            } else {
                // No picked file: fall back to the photo taken with the camera
                String photoPath = fragment.photoPath;
                if (photoPath != null) {
                    uris = new Uri[1];
                    Uri uri = Uri.parse(photoPath);
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(mCameraPhotoPath)");
                    uris[0] = uri;
                } else {
                    uris = null;
                }
            }

            // The callback is read again and null-checked before delivery. The array it receives
            // may be null when neither a picked URI nor a photo path exists.
            ValueCallback callback = fragment.filePathCallback;
            if (callback != null) {
                callback.onReceiveValue(uris);
            }

            // Clearing the field means this listener delivers at most one value to a given
            // callback.
            fragment.filePathCallback = null;
        }

    }

    /**
     * Held as the common base type; each callback casts it to the fragment type that callback
     * needs.
     */
    public final BaseFragment baseFragment;

    public RefreshAndResultListener(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }
}
