/*
 * Koin module body with two root-scope bindings: TorveLioViewModel as a factory, so each request
 * builds a new instance from TorveLioViewModelDefinition, and app.transaction.SessionService as a
 * singleton built by SessionServiceDefinition.
 */
package app.dispatch4;

import app.torvelio.TorveLioViewModel;

/**
 * Binds TorveLioViewModel the same way ViewModelDefinitions binds its classes: kind 2, handed to
 * android.support.v4.media.a_2.v.
 */
public final class SyncServiceDefinitions extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final SyncServiceDefinitions INSTANCE = new SyncServiceDefinitions();

    public SyncServiceDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$this$module");
        // Factory bindings are never cached, so two injections of this view model get separate
        // objects.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TorveLioViewModel.class), null, TorveLioViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // The session service is one for the app (MainActivity injects it).
        org.koin.core.instance.SingleInstanceFactory sessionServiceFactory = new org.koin.core.instance.SingleInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.transaction.SessionService.class), null, SessionServiceDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()));
        // Unlike the singletons in NetworkDefinitions, this one is not checked against
        // createdAtStart, so it is never queued for eager creation, even in a module built with
        // that flag; it is made on the first get.
        module.indexPrimaryType(sessionServiceFactory);
        return kotlin.Unit.INSTANCE;
    }
}
