/*
 * A function that applies each stored Function1 to its argument in array order, through an
 * ApplyToCaptured holding that argument. It returns the first non-null result, and later functions
 * are never called once one succeeds.
 */
package app.camera.filter;

import kotlin.jvm.internal.Lambda;

/**
 * Applies the functions to the value in order and returns the first non-null result.
 */
public final class FirstNonNullInvoker extends Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
   public final kotlin.jvm.functions.Function1[] functions;

   @Override
   public final Object invoke(Object value) {
      kotlin.jvm.functions.Function1[] functions = this.functions;
      kotlin.jvm.functions.Function1 applyToValue = new ApplyToCaptured(value);
      Object result;
      for (kotlin.jvm.functions.Function1 function : functions) {
         result = applyToValue.invoke(function);
         if (result != null) {
            return result;
         }
      }

      // Reached when every function returned null or the array is empty.
      result = null;
      return result;
   }

   public FirstNonNullInvoker(kotlin.jvm.functions.Function1[] functions) {
      super(1);
      this.functions = functions;
   }
}
