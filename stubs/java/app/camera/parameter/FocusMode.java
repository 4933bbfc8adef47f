// Stand-in for the camera library's parameter types (Fotoapparat-style; the library is not on the
// registry this build reaches), under the names the camera code imports: only what it uses.
package app.camera.parameter;

/** Lens focus mode. */
public abstract class FocusMode {
    private FocusMode() {}

    public static final class Fixed extends FocusMode { public static final Fixed INSTANCE = new Fixed(); private Fixed() {} }
    public static final class Infinity extends FocusMode { public static final Infinity INSTANCE = new Infinity(); private Infinity() {} }
    public static final class Macro extends FocusMode { public static final Macro INSTANCE = new Macro(); private Macro() {} }
    public static final class Auto extends FocusMode { public static final Auto INSTANCE = new Auto(); private Auto() {} }
    public static final class ContinuousPicture extends FocusMode { public static final ContinuousPicture INSTANCE = new ContinuousPicture(); private ContinuousPicture() {} }
    public static final class ContinuousVideo extends FocusMode { public static final ContinuousVideo INSTANCE = new ContinuousVideo(); private ContinuousVideo() {} }
    public static final class Edof extends FocusMode { public static final Edof INSTANCE = new Edof(); private Edof() {} }

    @Override
    public String toString() { return getClass().getSimpleName(); }
}
