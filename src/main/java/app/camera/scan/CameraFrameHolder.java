/*
 * Holds a SizeCriteria frame together with an index that starts at -1.
 */
package app.camera.scan;

import android.annotation.TargetApi;

import size.SizeCriteria;

@TargetApi(21)
public final class CameraFrameHolder {

    public SizeCriteria frame;

    public int index = -1;
}
