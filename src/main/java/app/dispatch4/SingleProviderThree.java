/*
 * Serves as a Koin single-definition factory. invoke null-checks its scope and parameter-holder
 * arguments and returns a new TransactionRepository, which Koin then keeps as the single instance
 * for that definition.
 */
package app.dispatch4;

import app.transaction.TransactionRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleProviderThree extends Lambda implements Function2 {
    public static final SingleProviderThree instance = new SingleProviderThree();

    public SingleProviderThree() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((org.koin.core.scope.Scope) obj, "$this$single");
        Intrinsics.checkNotNullParameter((org.koin.core.parameter.ParametersHolder) obj2, "it");
        return new TransactionRepository();
    }
}
