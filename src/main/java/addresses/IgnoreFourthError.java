package addresses;

/**
 * Error callback that does nothing beyond the k_2.g call.
 */
public final class IgnoreFourthError extends fu.l_2 implements eu.l_2 {
    public static final IgnoreFourthError instance = new IgnoreFourthError();

    public IgnoreFourthError() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        fu.k_2.g((Throwable) obj, "it");
        return st.n_2.a;
    }
}
