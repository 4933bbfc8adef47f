/*
 * Koin definition lambda that takes the scope and call parameters and returns a new StateHolder;
 * NetworkDefinitions wraps it in a singleton factory, so its result is cached after the first
 * creation.
 */
package app.dispatch4;

import app.position.state.StateHolder;

public final class DefaultDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final DefaultDefinition INSTANCE = new DefaultDefinition();

    public DefaultDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        org.koin.core.scope.Scope single = (org.koin.core.scope.Scope) o;
        org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // Parameters passed by the caller are ignored.
        return new StateHolder();
    }
}
