/*
 * Ignores the result of a MediaScannerConnection scan, both path and Uri, and offers a shared
 * instance for use as a completion callback.
 */
package app.ui.widget;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener instance = new MediaScanListener();

    public MediaScanListener() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
