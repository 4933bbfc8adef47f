/*
 * Serves as a Koin single-definition factory. After null-checking the scope and the parameter
 * holder, invoke returns a new LiveDataHolder constructed with 0, and Koin caches it for later
 * lookups.
 */
package app.dispatch4;

import app.future.trading.LiveDataHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleProviderTwo extends Lambda implements Function2 {
    public static final SingleProviderTwo instance = new SingleProviderTwo();

    public SingleProviderTwo() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((org.koin.core.scope.Scope) obj, "$this$single");
        Intrinsics.checkNotNullParameter((org.koin.core.parameter.ParametersHolder) obj2, "it");
        return new LiveDataHolder(0);
    }
}
