/*
 * Turns two-finger pinches into camera zoom steps on a BaseCameraFragment. A second finger going
 * down records the starting distance between the fingers. Each later move compares the new
 * distance with the last one, moves the zoom progress one step up or down within 0 to maxZoom,
 * stores the new distance and applies the zoom. Every event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import camera.Zoom;

import kotlin.jvm.internal.Intrinsics;

// Lambda: pinch/scale gesture to zoom camera
public final class PinchZoomTouchListener implements View.OnTouchListener {
    public final BaseCameraFragment zoomController;

    public PinchZoomTouchListener(BaseCameraFragment zoomController) {
        this.zoomController = zoomController;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        BaseCameraFragment ctrl = this.zoomController;
        Intrinsics.checkNotNull(event);
        Objects.requireNonNull(ctrl);

        int action = event.getActionMasked();
        // Single-finger events change nothing, but they are still consumed.
        if (event.getPointerCount() > 1) {
            // 5: another pointer went down, 2: pointers moved
            if (action == 5) {
                ctrl.pinchDistance = ctrl.getPointerDistance(event);
            } else if (action == 2) {
                Zoom.VariableZoom zoomParam = ctrl.zoomParameter;
                // When no variable zoom is known, moves are ignored.
                if (zoomParam != null) {
                    Integer maxZoom = zoomParam.maxZoom;
                    Intrinsics.checkNotNull(maxZoom);
                    int max = maxZoom.intValue();
                    int progress = ctrl.zoomProgress;

                    float dist = ctrl.getPointerDistance(event);
                    float delta = ctrl.pinchDistance;
                    // The size of the spread does not matter, only its direction. Each move event
                    // changes the progress by at most one step.
                    if (dist > delta) {
                        if (progress < max) {
                            progress++;
                        }
                    } else if (dist < delta && progress > 0) {
                        progress--;
                    }

                    // Keeps progress within 0 to max, even if zoomProgress already starts outside
                    // that range. For example, a max of 10 with a progress of 12 becomes 10.
                    if (progress > max) {
                        progress = max;
                    }
                    if (progress < 0) {
                        progress = 0;
                    }

                    // The baseline becomes the latest distance, so each move is measured against
                    // the previous one rather than the first.
                    ctrl.pinchDistance = dist;
                    Zoom.VariableZoom zoomParam2 = ctrl.zoomParameter;
                    Intrinsics.checkNotNull(zoomParam2);
                    ctrl.applyZoom(progress, zoomParam2);
                }
            }
        }
        return true;
    }
}
