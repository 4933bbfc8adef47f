/*
 * A function that scans an Iterable in order and returns the first element equal to the stored
 * target under Intrinsics.areEqual, which treats two nulls as equal. It returns null when the
 * input is empty or nothing matches.
 */
package app.camera.filter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

/**
 * Returns the first element equal to the target, or null if there is none.
 */
public final class FirstEqualFinder extends Lambda implements kotlin.jvm.functions.Function1 {
   public final Object target;

   @Override
   public final Object invoke(Object value) {
      Intrinsics.checkNotNullParameter((Iterable)value, "receiver$0");
      Iterator iterator = ((Iterable)value).iterator();

      Object item;
      while(true) {
         if (!iterator.hasNext()) {
            item = null;
            break;
         }

         item = iterator.next();
         if (Intrinsics.areEqual(item, this.target)) {
            break;
         }
      }

      return item;
   }

   public FirstEqualFinder(Object target) {
      super(1);
      this.target = target;
   }
}
