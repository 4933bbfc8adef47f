/*
 * Acts as the Koin singleton factory for Application. It checks that the scope and the parameters
 * are not null, ignores both otherwise, and returns the captured context cast to Application. A
 * context that is not an Application fails that cast when the singleton is first created.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplicationFactory extends Lambda implements Function2 {
    public final Context context;

    public ApplicationFactory(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope koinScope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.ParametersHolder viewModelParams = (org.koin.core.parameter.ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(koinScope, "$this$single");
        Intrinsics.checkNotNullParameter(viewModelParams, "it");
        return (Application) this.context;
    }
}
