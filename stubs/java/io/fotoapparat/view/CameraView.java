/*
 * Stand-in for Fotoapparat's CameraView (Fotoapparat, a camera library, is on no registry the build
 * uses): the view the camera preview shows in, here a SurfaceView whose holder the camera draws on.
 */
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    private final SurfaceView surface;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceHolder getHolder() {
        return surface.getHolder();
    }
}
