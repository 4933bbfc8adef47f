/*
 * Koin module body that registers SocketClient as one root-scope singleton built by
 * SingleProviderFour.instance, so every component that injects it shares the same client.
 */
package app.dispatch4;

import app.client.SocketClient;

public final class TickerDefinitions extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final TickerDefinitions INSTANCE = new TickerDefinitions();

    public TickerDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$this$module");
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SocketClient.class),
                null, SingleProviderFour.instance, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        // The factory caches the first client created and returns it on every later request.
        org.koin.core.instance.SingleInstanceFactory factory = new org.koin.core.instance.SingleInstanceFactory(definition);
        module.indexPrimaryType(factory);
        // Eager creation at start happens only for modules built with createdAtStart true;
        // AppModules builds this one with false.
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(factory);
        }
        return kotlin.Unit.INSTANCE;
    }
}
