package app.dispatch4;

import app.position.state.StateHolder;

/**
 * Each call returns a new StateHolder. The two arguments are only passed to fu.k_2.g.
 */
public final class DefaultDefinition extends fu.l_2 implements eu.p_2 {

    public static final DefaultDefinition INSTANCE = new DefaultDefinition();

    public DefaultDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        uy.b_2 single = (uy.b_2) o;
        ry.a_2 it = (ry.a_2) o1;
        fu.k_2.g(single, "$this$single");
        fu.k_2.g(it, "it");
        return new StateHolder();
    }
}
