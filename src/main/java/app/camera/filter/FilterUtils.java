/*
 * Builds a function that takes an Iterable and copies every element the predicate accepts into a
 * new list, keeping iteration order. It then passes that list to the selector and returns whatever
 * the selector returns. The selector and predicate are captured and null-checked when filtered is
 * called, not when the returned function runs.
 */
package app.camera.filter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Wraps a selector so that it only sees the elements accepted by a predicate.
 */
public final class FilterUtils {
   public static final <T> Function1<Iterable<? extends T>, T> filtered(final Function1<? super Iterable<? extends T>, ? extends T> selector, final Function1<? super T, Boolean> predicate) {
      Intrinsics.checkNotNullParameter(selector, "selector");
      Intrinsics.checkNotNullParameter(predicate, "predicate");
      final class FilteredSelector extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object value) {
            Iterable items = (Iterable)value;
            Intrinsics.checkNotNullParameter(items, "receiver$0");
            Function1 rawSelector = selector;
            Function1 rawPredicate = predicate;
            ArrayList matching = new ArrayList();
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
               Object item = iterator.next();
               if ((Boolean)rawPredicate.invoke(item)) {
                  matching.add(item);
               }
            }

            // If no element matches, the selector receives an empty list, so its own empty-input
            // rule decides the result; for example, MaxAreaSelector would give null.
            return rawSelector.invoke(matching);
         }

         public FilteredSelector() {
            super(1);
         }
      }

      return new FilteredSelector();
   }
}
