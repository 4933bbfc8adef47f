/*
 * Stand-in for an unidentified BlinkID-internal class that the shrinker renamed sk.a_2 (BlinkID is
 * not served by a public registry): it holds two PointsDetectionCallbacks, q and r, and
 * dialog.SettingsCache forwards each detection to q, then r. Only those two fields are here.
 */
package sk;

import com.microblink.metadata.detection.points.PointsDetectionCallback;

public class a_2 {
    public final PointsDetectionCallback q;
    public final PointsDetectionCallback r;

    public a_2(PointsDetectionCallback q, PointsDetectionCallback r) {
        this.q = q;
        this.r = r;
    }
}
