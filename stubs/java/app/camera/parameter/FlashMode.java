// Stand-in for the camera library's parameter types (Fotoapparat-style; the library is not on the
// registry this build reaches), under the names the camera code imports: only what it uses.
package app.camera.parameter;

/** Flash firing mode. */
public abstract class FlashMode {
    private FlashMode() {}

    public static final class Off extends FlashMode { public static final Off INSTANCE = new Off(); private Off() {} }
    public static final class On extends FlashMode { public static final On INSTANCE = new On(); private On() {} }
    public static final class Auto extends FlashMode { public static final Auto INSTANCE = new Auto(); private Auto() {} }
    public static final class Torch extends FlashMode { public static final Torch INSTANCE = new Torch(); private Torch() {} }
    public static final class RedEye extends FlashMode { public static final RedEye INSTANCE = new RedEye(); private RedEye() {} }

    @Override
    public String toString() { return getClass().getSimpleName(); }
}
