package app.product;

import st.n_2;

/**
 * Shared, stateless error handler for the features fetch. It only prints the trace, so on failure
 * the config stays unmerged.
 */
public final class PrintStackTraceHandler extends fu.l_2 implements eu.l_2 {
    public static final PrintStackTraceHandler INSTANCE = new PrintStackTraceHandler();

    public PrintStackTraceHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Throwable) obj).printStackTrace();
        return n_2.a;
    }
}
