/*
 * A shared stateless predicate over Resolution values that returns true when height and width
 * differ and false when they are equal, so 640 by 480 passes and 480 by 480 does not.
 */
package app.camera.filter;

import app.camera.parameter.Resolution;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Accepts resolutions whose width differs from their height.
 */
public final class NonSquareSizeFilter extends Lambda implements kotlin.jvm.functions.Function1 {
   public static final NonSquareSizeFilter INSTANCE = new NonSquareSizeFilter();

   @Override
   public final Object invoke(Object value) {
      boolean nonSquare = true;
      Intrinsics.checkNotNullParameter((Resolution)value, "it");
      if (((Resolution)value).height == ((Resolution)value).width) {
         nonSquare = false;
      }

      return nonSquare;
   }

   public NonSquareSizeFilter() {
      super(1);
   }
}
