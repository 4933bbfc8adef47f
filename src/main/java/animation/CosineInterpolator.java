/*
 * Maps animation progress to a cosine curve that rises from 0 at the start to 1 at the midpoint
 * and falls back to 0 at the end.
 */
package animation;

import android.view.animation.Interpolator;

public final class CosineInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(final float input) {
        // Worked values: input 0 gives cos(π)/2 + 0.5 = 0, input 0.5 gives cos(2π)/2 + 0.5 = 1,
        // and input 1 gives cos(3π)/2 + 0.5 = 0.
        return (float) Math.cos((input * 2 + 1) * Math.PI) / 2f + 0.5f;
    }
}
