/*
 * Singleton one-argument Kotlin function whose invoke casts its argument to Throwable, prints the
 * stack trace and returns Unit.
 */
package app.binance;

public final class ServerTimeErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final ServerTimeErrorHandler INSTANCE = new ServerTimeErrorHandler();

  public ServerTimeErrorHandler() {
    super(1);
  }

  @Override public Object invoke(Object p1) {
    ((Throwable) p1).printStackTrace();

    return kotlin.Unit.INSTANCE;
  }
}
