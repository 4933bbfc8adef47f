package app.camera.filter;

import app.camera.parameter.Size;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Matches sizes whose width to height ratio lies within the tolerance of the target ratio.
 */
public final class ApproxRatioMatcher extends Lambda implements kotlin.jvm.functions.Function1 {
   public final double tolerance;
   public final float target;

   @Override
   public final Object invoke(Object value) {
      Size size = (Size) value;
      Intrinsics.checkNotNullParameter(size, "it");
      float target = this.target;
      int width = size.width;
      // a zero dimension gives NaN, which never matches
      float ratio = Float.NaN;
      if (width != 0) {
         int height = size.height;
         if (height != 0) {
            // Width is cast first, so this is float division: 1920x1080 gives about 1.778, not 1.
            ratio = (float) width / height;
         }
      }

      // Inclusive bound; with target 1.7778 and tolerance 0.01, 1920x1080 matches.
      return Math.abs(target - ratio) <= this.tolerance;
   }

   public ApproxRatioMatcher(double tolerance, float target) {
      super(1);
      this.tolerance = tolerance;
      this.target = target;
   }
}
