package app.binance;

public final class ExchangeInfoErrorHandler extends fu.l_2 implements eu.l_2 {
  public static final ExchangeInfoErrorHandler INSTANCE = new ExchangeInfoErrorHandler();

  public ExchangeInfoErrorHandler() {
    super(1);
  }

  /**
   * Only printed. The stored exchange info is left unchanged.
   */
  @Override public Object invoke(Object p1) {
    ((Throwable) p1).printStackTrace();

    return st.n_2.a;
  }
}
