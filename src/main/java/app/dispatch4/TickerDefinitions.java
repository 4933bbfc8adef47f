package app.dispatch4;

import app.client.SocketClient;

/**
 * Binds SocketClient to SocketClientDefinition.INSTANCE with kind 1.
 */
public final class TickerDefinitions extends fu.l_2 implements eu.l_2 {

    public static final TickerDefinitions INSTANCE = new TickerDefinitions();

    public TickerDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        qy.a_2 module = (qy.a_2) o;
        fu.k_2.g(module, "$this$module");
        my.a_2 definition = new my.a_2(ty.a_2.f, fu.x_2.a(SocketClient.class),
                SocketClientDefinition.INSTANCE, 1);
        oy.d_2 factory = new oy.d_2(definition);
        module.a(factory);
        // The factory is added to module.c only when module.a is true, as in the other kind 1
        // modules.
        if (module.a) {
            module.c.add(factory);
        }
        return st.n_2.a;
    }
}
