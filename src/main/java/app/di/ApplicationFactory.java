package app.di;

import android.app.Application;
import android.content.Context;

import eu.p_2;

import fu.k_2;
import fu.l_2;

public final class ApplicationFactory extends l_2 implements p_2 {
    public final Context context;

    public ApplicationFactory(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy.b_2 koinScope = (uy.b_2) obj;
        ry.a_2 viewModelParams = (ry.a_2) obj2;
        k_2.g(koinScope, "$this$single");
        k_2.g(viewModelParams, "it");
        // Throws ClassCastException unless the stored context is the Application itself rather
        // than an Activity or other Context.
        return (Application) this.context;
    }
}
