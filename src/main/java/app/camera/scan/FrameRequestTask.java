/*
 * Runnable that hands a frame buffer back to a CameraController's legacy camera and asks its
 * listener for another frame, and does nothing once the camera is null or released.
 */
package app.camera.scan;

import frame.FrameBuffer;
import util.Logger2;

public final class FrameRequestTask implements Runnable {

    //camera that set this FrameRequestTask
    public final CameraController preview;
    public final FrameBuffer frameBuffer;

    public FrameRequestTask(CameraController preview, FrameBuffer frameBuffer) {
        this.preview = preview;
        this.frameBuffer = frameBuffer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        if (preview.camera == null || preview.released) {
            Logger2.log(preview, "Camera is released, cannot request another frame");
            return;
        }
        // A null data array is skipped, but the listener is still asked for a frame.
        if (frameBuffer.data != null) {
            preview.camera.addCallbackBuffer(frameBuffer.data);
        }
        if (preview.listener != null) {
            preview.listener.requestFrame();
        }
    }
}
