/*
 * Shared one-argument function that returns its argument cast to an RxJava Observable; a non-null
 * argument of another type throws ClassCastException.
 */
package app.torvelio;

public final class ResultCastFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final ResultCastFunction INSTANCE = new ResultCastFunction();

   public ResultCastFunction() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      return (io.reactivex.rxjava3.core.Observable)value;
   }
}
