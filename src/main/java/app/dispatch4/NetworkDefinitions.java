/*
 * Koin module body that registers six root-scope singletons covering state, portfolio, asset,
 * calculation, live-data and transaction types. Each follows the same steps: describe the binding
 * with a BeanDefinition naming the type and its creating lambda, wrap it in a
 * SingleInstanceFactory that keeps the first instance made, index it under its type, and queue it
 * for creation at Koin start only when the module was built with createdAtStart. Since AppModules
 * builds this module with false, none of them is created until first asked for.
 */
package app.dispatch4;

import app.asset.credit.AssetRepository;
import app.future.trading.LiveDataHolder;
import app.instrument.market.PortfolioCalculator;
import app.instrument.market.PortfolioViewModel;
import app.position.state.StateHolder;
import app.transaction.TransactionRepository;

public final class NetworkDefinitions extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final NetworkDefinitions INSTANCE = new NetworkDefinitions();

    public NetworkDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$this$module");
        // A null qualifier and an empty secondary-type list mean StateHolder is found only by its
        // own class.
        org.koin.core.definition.BeanDefinition stateHolderDefinition = new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StateHolder.class),
                null, DefaultDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        // SingleInstanceFactory runs the creating lambda once and returns that cached value on
        // later requests.
        org.koin.core.instance.SingleInstanceFactory stateHolderFactory = new org.koin.core.instance.SingleInstanceFactory(stateHolderDefinition);
        module.indexPrimaryType(stateHolderFactory);
        // With createdAtStart false this branch is skipped, and the holder is made lazily on the
        // first get.
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(stateHolderFactory);
        }
        // PortfolioViewModel is a singleton here, so every injection point shares one instance and
        // its state.
        org.koin.core.definition.BeanDefinition portfolioViewModelDefinition = new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PortfolioViewModel.class),
                null, ProviderDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        org.koin.core.instance.SingleInstanceFactory portfolioViewModelFactory = new org.koin.core.instance.SingleInstanceFactory(portfolioViewModelDefinition);
        module.indexPrimaryType(portfolioViewModelFactory);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(portfolioViewModelFactory);
        }
        // AssetRepository is built by ProviderDefinitionB with no constructor arguments.
        org.koin.core.definition.BeanDefinition assetRepositoryDefinition = new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AssetRepository.class),
                null, ProviderDefinitionB.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        org.koin.core.instance.SingleInstanceFactory assetRepositoryFactory = new org.koin.core.instance.SingleInstanceFactory(assetRepositoryDefinition);
        module.indexPrimaryType(assetRepositoryFactory);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(assetRepositoryFactory);
        }
        // Registration order does not set creation order; unless created at start, each singleton
        // is made when first requested, so this calculator may come before or after the types
        // above.
        org.koin.core.definition.BeanDefinition portfolioCalculatorDefinition = new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PortfolioCalculator.class),
                null, SingleProviderOne.instance, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        org.koin.core.instance.SingleInstanceFactory portfolioCalculatorFactory = new org.koin.core.instance.SingleInstanceFactory(portfolioCalculatorDefinition);
        module.indexPrimaryType(portfolioCalculatorFactory);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(portfolioCalculatorFactory);
        }
        // LiveDataHolder's single instance is shared by everything that injects it for as long as
        // the Koin container lives.
        org.koin.core.definition.BeanDefinition liveDataHolderDefinition = new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LiveDataHolder.class),
                null, SingleProviderTwo.instance, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        org.koin.core.instance.SingleInstanceFactory liveDataHolderFactory = new org.koin.core.instance.SingleInstanceFactory(liveDataHolderDefinition);
        module.indexPrimaryType(liveDataHolderFactory);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(liveDataHolderFactory);
        }
        // Another binding for TransactionRepository with the same null qualifier in the root scope
        // would use the same index key as this one.
        org.koin.core.definition.BeanDefinition transactionRepositoryDefinition = new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TransactionRepository.class),
                null, SingleProviderThree.instance, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        org.koin.core.instance.SingleInstanceFactory transactionRepositoryFactory = new org.koin.core.instance.SingleInstanceFactory(transactionRepositoryDefinition);
        module.indexPrimaryType(transactionRepositoryFactory);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(transactionRepositoryFactory);
        }
        // Unit is returned because the module DSL expects a Function1 returning Unit.
        return kotlin.Unit.INSTANCE;
    }
}
