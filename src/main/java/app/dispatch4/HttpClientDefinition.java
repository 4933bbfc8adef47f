package app.dispatch4;

import java.util.concurrent.TimeUnit;

/**
 * Two-argument provider. Both arguments are only passed to fu.k_2.g, together with their names.
 */
public final class HttpClientDefinition extends fu.l_2 implements eu.p_2 {

    public static final HttpClientDefinition INSTANCE = new HttpClientDefinition();

    public HttpClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        uy.b_2 single = (uy.b_2) o;
        ry.a_2 it = (ry.a_2) o1;
        fu.k_2.g(single, "$this$single");
        fu.k_2.g(it, "it");
        ex.y_2.a_2 aElement = new ex.y_2.a_2();
        TimeUnit tunit = TimeUnit.SECONDS;
        // b, d and e each receive 30. Only e is given an explicit unit, seconds.
        aElement.b(30L);
        aElement.d(30L);
        aElement.e(30L, tunit);
        aElement.a();
        // The value returned is st.n_2.a, not the builder.
        return st.n_2.a;
    }
}
