package app.torvelio;

import java.util.concurrent.TimeUnit;

public final class RetryOnForbiddenFunction extends fu.l_2 implements eu.p_2 {
   public static final RetryOnForbiddenFunction INSTANCE = new RetryOnForbiddenFunction();

   public RetryOnForbiddenFunction() {
      super(2);
   }

   /**
    * Takes the error and the attempt number. The casts throw ClassCastException if either argument
    * has another type.
    */
   @Override
   public final Object invoke(Object error, Object attempt) {
      Throwable throwable = (Throwable) error;
      Integer attemptNumber = (Integer) attempt;
      sr.h_2 result;
      // only a 403 on the first attempt is not passed on as an error
      if (throwable instanceof bz.i_2 && ((bz.i_2) throwable).a == 403 && attemptNumber != null && attemptNumber.intValue() == 1) {
         TimeUnit unit = TimeUnit.SECONDS;
         result = sr.h_2.v();
      } else {
         // A null attempt number, a later attempt, or any status other than 403 takes this branch.
         result = sr.h_2.i(throwable);
      }
      return result;
   }
}
