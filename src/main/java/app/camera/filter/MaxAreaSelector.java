/*
 * A shared stateless function that scans an Iterable of Size values and returns the one with the
 * largest area() result, or null when the input is empty.
 */
package app.camera.filter;

import app.camera.parameter.Size;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

/**
 * Selects the first size with the largest area, or null for an empty input.
 */
public final class MaxAreaSelector extends Lambda implements kotlin.jvm.functions.Function1 {
   public static final MaxAreaSelector INSTANCE = new MaxAreaSelector();

   @Override
   public final Object invoke(Object value) {
      Iterable sizes = (Iterable)value;
      Intrinsics.checkNotNullParameter(sizes, "receiver$0");
      Iterator iterator = sizes.iterator();
      Size largest;
      if (!iterator.hasNext()) {
         largest = null;
      } else {
         largest = (Size)iterator.next();
         int maxArea = largest.area();
         while (iterator.hasNext()) {
            Size next = (Size)iterator.next();
            int area = next.area();
            // maxArea caches the best area, so area() runs once per element. The strict comparison
            // keeps the earliest size on ties: for areas 12, 20, 20 the second element wins.
            if (maxArea < area) {
               largest = next;
               maxArea = area;
            }
         }
      }

      return largest;
   }

   public MaxAreaSelector() {
      super(1);
   }
}
