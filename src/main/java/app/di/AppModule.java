package app.di;

import android.app.Application;
import android.content.Context;

import fu.k_2;
import fu.l_2;
import fu.x_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import oy.d_2;

import tt.n_2;

public final class AppModule extends l_2 implements eu.l_2 {
    public final Context context;

    public AppModule(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        qy.a_2 moduleDefinition = (qy.a_2) obj;
        k_2.g(moduleDefinition, "$this$module");
        ApplicationFactory applicationFactory = new ApplicationFactory(this.context);
        sy.b_2 qualifier = ty.a_2.f;
        my.a_2 beanDefinition = new my.a_2<>(qualifier, x_2.a(Application.class), applicationFactory, 1);
        oy.b_2 singleFactory = new d_2<>(beanDefinition);
        moduleDefinition.a(singleFactory);
        if (moduleDefinition.a) {
            ((HashSet) moduleDefinition.c).add(singleFactory);
        }
        // Also bind the single definition to Context and Application
        lu.b_2[] kClassArr = {x_2.a(Context.class), x_2.a(Application.class)};
        Collection list = beanDefinition.f;
        k_2.g(list, "<this>");
        // Sized for the types already bound plus the two appended below, so the copy never has to
        // grow.
        ArrayList arrayList = new ArrayList<>(list.size() + 2);
        arrayList.addAll(list);
        n_2.z0(arrayList, kClassArr);
        beanDefinition.f = arrayList;
        // Registers the one single factory under a key for each of the two classes, so a Context
        // lookup and an Application lookup both resolve through the same definition.
        for (int i = 0; i < 2; i++) {
            lu.b_2 kClass = kClassArr[i];
            my.a_2 definition = singleFactory.a;
            moduleDefinition.b(ra.a_2.h(kClass, definition.c, definition.a_5), singleFactory, true);
        }
        return st.n_2.a;
    }
}
