package app.client;

public final class PrintStackTraceLambda extends fu.l_2 implements eu.l_2 {
    public static final PrintStackTraceLambda instance = new PrintStackTraceLambda();

    public PrintStackTraceLambda() {
        super(1);
    }

    /**
     * Throws ClassCastException when the argument isn't a Throwable.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Throwable) obj).printStackTrace();
        return st.n_2.a;
    }
}
