/*
 * Serves as a Koin single-definition factory. invoke null-checks the scope and the parameter
 * holder and returns a new SocketClient built without them; Koin reuses the created instance for
 * later lookups.
 */
package app.dispatch4;

import app.client.SocketClient;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleProviderFour extends Lambda implements Function2 {
    public static final SingleProviderFour instance = new SingleProviderFour();

    public SingleProviderFour() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((org.koin.core.scope.Scope) obj, "$this$single");
        Intrinsics.checkNotNullParameter((org.koin.core.parameter.ParametersHolder) obj2, "it");
        return new SocketClient();
    }
}
