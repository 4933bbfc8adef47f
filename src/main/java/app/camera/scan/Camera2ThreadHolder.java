/*
 * Starts two threads, Camera2Frame and Camera2FullResFrame, once when INSTANCE is first
 * initialized, and keeps each in a public field.
 */
package app.camera.scan;

import util.NamedThread;

public enum Camera2ThreadHolder {

    INSTANCE;

    public NamedThread frameThread;
    public NamedThread fullResFrameThread;

    Camera2ThreadHolder() {
        // start the frame thread
        NamedThread camera2Frame = new NamedThread("Camera2Frame");
        // Each thread is started before it is stored, so the fields only ever hold running
        // threads.
        camera2Frame.start();
        frameThread = camera2Frame;

        // start the full resolution frame thread
        NamedThread camera2FullResFrame = new NamedThread("Camera2FullResFrame");
        camera2FullResFrame.start();
        fullResFrameThread = camera2FullResFrame;
    }
}
