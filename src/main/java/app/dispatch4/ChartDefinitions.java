package app.dispatch4;

import dialog.SettingsCache;

/**
 * Binds SettingsCache to LegacyMaxLengthFilter.INSTANCE with kind 1.
 */
public final class ChartDefinitions extends fu.l_2 implements eu.l_2 {

    public static final ChartDefinitions INSTANCE = new ChartDefinitions();

    public ChartDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        qy.a_2 module = (qy.a_2) o;
        fu.k_2.g(module, "$this$module");
        my.a_2 definition = new my.a_2(ty.a_2.f, fu.x_2.a(SettingsCache.class),
                LegacyMaxLengthFilter.INSTANCE, 1);
        oy.d_2 factory = new oy.d_2(definition);
        module.a(factory);
        // The factory is added to module.c only when module.a is set.
        if (module.a) {
            module.c.add(factory);
        }
        return st.n_2.a;
    }
}
