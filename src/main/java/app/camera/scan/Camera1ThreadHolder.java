/*
 * Starts a single thread named Camera1 when INSTANCE is first initialized and exposes it publicly.
 */
package app.camera.scan;

import util.NamedThread;

public enum Camera1ThreadHolder {

    INSTANCE;

    public NamedThread cameraThread;

    Camera1ThreadHolder() {
        NamedThread cameraThread = new NamedThread("Camera1");
        cameraThread.start();
        this.cameraThread = cameraThread;
    }
}
