package app.dispatch4;

import app.torvelio.TorveLioViewModel;

/**
 * Binds TorveLioViewModel the same way ViewModelDefinitions binds its classes: kind 2, handed to
 * android.support.v4.media.a_2.v.
 */
public final class SyncServiceDefinitions extends fu.l_2 implements eu.l_2 {

    public static final SyncServiceDefinitions INSTANCE = new SyncServiceDefinitions();

    public SyncServiceDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        qy.a_2 module = (qy.a_2) o;
        fu.k_2.g(module, "$this$module");
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(TorveLioViewModel.class), DepositHost.INSTANCE, 2), module);
        return st.n_2.a;
    }
}
