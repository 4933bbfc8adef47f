package app.client;

/**
 * Stateless and ignores its argument, so one shared instance serves every caller.
 */
public final class UnitLambda extends fu.l_2 implements eu.l_2 {
    public static final UnitLambda instance = new UnitLambda();

    public UnitLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return st.n_2.a;
    }
}
