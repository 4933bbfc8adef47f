package app.torvelio;

public final class ResultCastFunction extends fu.l_2 implements eu.l_2 {
   public static final ResultCastFunction INSTANCE = new ResultCastFunction();

   public ResultCastFunction() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      // A value of any other type throws ClassCastException. Null passes through unchanged.
      return (sr.h_2)value;
   }
}
