/*
 * Koin module body that binds the type kotlin.Unit, in the root scope with no qualifier, to a
 * singleton produced by HttpClientDefinition.
 */
package app.dispatch4;

public final class ProfileDefinitions extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ProfileDefinitions INSTANCE = new ProfileDefinitions();

    public ProfileDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$this$module");
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Unit.class),
                null, HttpClientDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        // The singleton factory runs HttpClientDefinition once, on first request, and keeps its
        // result for later lookups.
        org.koin.core.instance.SingleInstanceFactory factory = new org.koin.core.instance.SingleInstanceFactory(definition);
        module.indexPrimaryType(factory);
        // Only when the module is built with createdAtStart true does the factory join the eager
        // list, so that the run happens at Koin start.
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(factory);
        }
        return kotlin.Unit.INSTANCE;
    }
}
