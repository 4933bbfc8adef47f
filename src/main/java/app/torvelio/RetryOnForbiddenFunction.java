/*
 * Two-argument function that maps an error and its attempt number to an Observable, which fits a
 * retry decision. An HTTP 403 on attempt 1 yields a single Unit item, and every other case
 * re-emits the same throwable as an error.
 */
package app.torvelio;

import java.util.concurrent.TimeUnit;

public final class RetryOnForbiddenFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final RetryOnForbiddenFunction INSTANCE = new RetryOnForbiddenFunction();

   public RetryOnForbiddenFunction() {
      super(2);
   }

   @Override
   public final Object invoke(Object error, Object attempt) {
      Throwable throwable = (Throwable) error;
      Integer attemptNumber = (Integer) attempt;
      io.reactivex.rxjava3.core.Observable result;
      // only a 403 on the first attempt is not passed on as an error
      if (throwable instanceof retrofit2.HttpException && ((retrofit2.HttpException) throwable).code() == 403 && attemptNumber != null && attemptNumber.intValue() == 1) {
         TimeUnit unit = TimeUnit.SECONDS;
         // Example: a 403 on attempt 1 emits Unit; a 403 on attempt 2, a 403 with a null attempt,
         // or a 500 on attempt 1 all go to the error branch.
         result = io.reactivex.rxjava3.core.Observable.just(kotlin.Unit.INSTANCE);
      } else {
         result = io.reactivex.rxjava3.core.Observable.error(throwable);
      }
      return result;
   }
}
