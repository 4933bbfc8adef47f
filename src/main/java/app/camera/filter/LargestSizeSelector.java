/*
 * A shared stateless function that picks the greatest Resolution from an Iterable according to
 * ResolutionComparator.INSTANCE, returning null when the input is empty.
 */
package app.camera.filter;

import app.camera.comparison.ResolutionComparator;
import app.camera.parameter.Resolution;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

/**
 * Selects the greatest resolution by {@link ResolutionComparator}, or null for an empty input.
 */
public final class LargestSizeSelector extends Lambda implements kotlin.jvm.functions.Function1 {
   public static final LargestSizeSelector INSTANCE = new LargestSizeSelector();

   @Override
   public final Object invoke(Object value) {
      Iterable sizes = (Iterable)value;
      Intrinsics.checkNotNullParameter(sizes, "receiver$0");
      ResolutionComparator comparator = ResolutionComparator.INSTANCE;
      Iterator iterator = sizes.iterator();
      Resolution largest;
      if (!iterator.hasNext()) {
         largest = null;
      } else {
         largest = (Resolution)iterator.next();
         while (iterator.hasNext()) {
            Resolution next = (Resolution)iterator.next();
            // The best is replaced only when it compares strictly lower, so among elements the
            // comparator ranks equal the first one seen is kept, and a single element is returned
            // as is.
            if (comparator.compare(largest, next) < 0) {
               largest = next;
            }
         }
      }

      return largest;
   }

   public LargestSizeSelector() {
      super(1);
   }
}
