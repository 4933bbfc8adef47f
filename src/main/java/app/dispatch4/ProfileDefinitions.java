package app.dispatch4;

/**
 * Binds st.n_2 to HttpClientDefinition using kind 1 and an explicit oy.d_2 factory.
 */
public final class ProfileDefinitions extends fu.l_2 implements eu.l_2 {

    public static final ProfileDefinitions INSTANCE = new ProfileDefinitions();

    public ProfileDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        qy.a_2 module = (qy.a_2) o;
        fu.k_2.g(module, "$this$module");
        my.a_2 definition = new my.a_2(ty.a_2.f, fu.x_2.a(st.n_2.class),
                HttpClientDefinition.INSTANCE, 1);
        oy.d_2 factory = new oy.d_2(definition);
        module.a(factory);
        // The factory goes into module.c only while module.a is true.
        if (module.a) {
            module.c.add(factory);
        }
        return st.n_2.a;
    }
}
