package app.binance;

public final class ServerTimeErrorHandler extends fu.l_2 implements eu.l_2 {
  public static final ServerTimeErrorHandler INSTANCE = new ServerTimeErrorHandler();

  public ServerTimeErrorHandler() {
    super(1);
  }

  /**
   * Only printed. The previously stored offset is kept.
   */
  @Override public Object invoke(Object p1) {
    ((Throwable) p1).printStackTrace();

    return st.n_2.a;
  }
}
