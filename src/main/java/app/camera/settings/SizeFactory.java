package app.camera.settings;

import app.camera.parameter.Resolution;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a {@link Resolution} from the first two values of an int array.
 */
public final class SizeFactory extends Lambda implements kotlin.jvm.functions.Function1 {
   public static final SizeFactory INSTANCE = new SizeFactory();

   @Override
   public final Object invoke(Object value) {
      int[] size = (int[]) value;
      Intrinsics.checkNotNullParameter(size, "it");
      // Only indexes 0 and 1 are read; extra elements are ignored and a shorter array throws
      // ArrayIndexOutOfBoundsException.
      return new Resolution(size[0], size[1]);
   }

   public SizeFactory() {
      super(1);
   }
}
