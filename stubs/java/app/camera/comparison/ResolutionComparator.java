// Stand-in for the camera library's parameter types (Fotoapparat-style; the library is not on the
// registry this build reaches), under the names the camera code imports: only what it uses.
package app.camera.comparison;

import java.util.Comparator;

import app.camera.parameter.Resolution;

/** Orders resolutions by pixel count. */
public final class ResolutionComparator implements Comparator<Resolution> {
    public static final ResolutionComparator INSTANCE = new ResolutionComparator();

    private ResolutionComparator() {}

    @Override
    public int compare(Resolution a, Resolution b) {
        return Long.compare((long) a.width * a.height, (long) b.width * b.height);
    }
}
