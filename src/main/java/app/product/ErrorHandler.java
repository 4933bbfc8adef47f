package app.product;

import st.n_2;

/**
 * Bus stream errors reuse handleError, so they produce the same UI states as fetch errors.
 */
public final class ErrorHandler extends fu.i_2 implements eu.l_2 {
    public ErrorHandler(Object obj) {
        super(1, obj, ProductViewModel.class, "onError", "onError(Ljava/lang/Throwable;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        ProductViewModel.handleError((ProductViewModel) this.b, (Throwable) obj);
        return n_2.a;
    }
}
