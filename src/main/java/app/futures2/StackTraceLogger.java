package app.futures2;

public final class StackTraceLogger extends fu.l_2 implements eu.l_2 {
    public static final StackTraceLogger INSTANCE = new StackTraceLogger();

    public StackTraceLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        fu.k_2.g(th, "it");
        // Errors are only printed to standard error; nothing is shown to the user.
        th.printStackTrace();
        return st.n_2.a;
    }
}
