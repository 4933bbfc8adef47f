/*
 * Serves as a Koin single-definition factory. invoke null-checks the scope and parameter holder,
 * then returns a freshly built PortfolioCalculator. The static instance lets the definition share
 * one factory object.
 */
package app.dispatch4;

import app.instrument.market.PortfolioCalculator;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleProviderOne extends Lambda implements Function2 {
    public static final SingleProviderOne instance = new SingleProviderOne();

    public SingleProviderOne() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((org.koin.core.scope.Scope) obj, "$this$single");
        Intrinsics.checkNotNullParameter((org.koin.core.parameter.ParametersHolder) obj2, "it");
        return new PortfolioCalculator();
    }
}
