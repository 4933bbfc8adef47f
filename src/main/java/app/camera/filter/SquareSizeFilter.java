/*
 * A shared stateless predicate over Resolution values, the opposite of NonSquareSizeFilter: it
 * returns true only when height equals width, so 480 by 480 passes and 640 by 480 does not.
 */
package app.camera.filter;

import app.camera.parameter.Resolution;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Accepts resolutions whose width equals their height.
 */
public final class SquareSizeFilter extends Lambda implements kotlin.jvm.functions.Function1 {
   public static final SquareSizeFilter INSTANCE = new SquareSizeFilter();

   @Override
   public final Object invoke(Object value) {
      boolean square = true;
      Intrinsics.checkNotNullParameter((Resolution)value, "it");
      if (((Resolution)value).height != ((Resolution)value).width) {
         square = false;
      }

      return square;
   }

   public SquareSizeFilter() {
      super(1);
   }
}
