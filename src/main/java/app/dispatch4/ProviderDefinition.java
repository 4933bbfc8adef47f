/*
 * Koin definition lambda that returns a new PortfolioViewModel and ignores call parameters;
 * NetworkDefinitions registers it as a singleton, so one instance is shared after the first
 * creation.
 */
package app.dispatch4;

import app.instrument.market.PortfolioViewModel;

public final class ProviderDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ProviderDefinition INSTANCE = new ProviderDefinition();

    public ProviderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        org.koin.core.scope.Scope single = (org.koin.core.scope.Scope) o;
        org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) o1;
        // Intrinsics throws NullPointerException naming the parameter if Koin passes null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return new PortfolioViewModel();
    }
}
