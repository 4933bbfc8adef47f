package addresses;

/**
 * Error callback that returns without acting beyond the k_2.g call.
 */
public final class IgnoreThirdError extends fu.l_2 implements eu.l_2 {
    public static final IgnoreThirdError instance = new IgnoreThirdError();

    public IgnoreThirdError() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        fu.k_2.g((Throwable) obj, "it");
        return st.n_2.a;
    }
}
