/*
 * A one-argument Kotlin function object that keeps the value passed to its constructor and, when
 * invoked with another Function1, calls that function on the kept value and returns its result.
 */
package app.camera.filter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies the given function to the captured value.
 */
public final class ApplyToCaptured extends Lambda implements kotlin.jvm.functions.Function1 {
   public final Object value;

   @Override
   public final Object invoke(Object function) {
      Intrinsics.checkNotNullParameter((kotlin.jvm.functions.Function1)function, "it");
      return ((kotlin.jvm.functions.Function1)function).invoke(this.value);
   }

   public ApplyToCaptured(Object value) {
      super(1);
      this.value = value;
   }
}
