/*
 * Koin module body that registers 26 types, each as a Factory-kind binding in the root scope with
 * no qualifier and no secondary types. Every binding pairs a class with its own creating lambda
 * and wraps it in a FactoryInstanceFactory, so each get or injection runs the lambda again and
 * yields a new object. Nothing here is cached or queued for creation at start. Lookups match on
 * the exact class passed to getOrCreateKotlinClass, not on the lambda's name.
 */
package app.dispatch4;

import app.activities.ActivitiesViewModel;
import app.activities.ClaimPresenter;
import app.activities.OrdersViewModel;
import app.activities.StakingViewModel;
import app.activities.TicketViewModel;
import addresses.AddressListViewModel;
import app.deposit.DepositViewModel;
import app.product.ProductViewModel;
import app.viewstate.TransferViewModel;
import timer.RefreshViewModel;
import app.presenter.WalletViewModel;
import app.overlay.ConvertViewModel;
import app.onboarding.OnboardingViewModel;
import account.session.UserSessionViewModel;
import app.binance.FuturesViewModel;
import app.binance.ListenKeyManager;
import app.binance.BinanceAccountSync;
import app.nfc.NfcViewModel;
import app.instrument.market.InstrumentViewModel;
import app.instrument.market.MarketViewModel;
import app.asset.credit.AssetViewModel;
import app.future.trading.FutureTradingViewModel;
import app.viewmodel.AssetsViewModel;
import app.transaction.TransactionViewModel;
import com.obderen.android.presentation.AccountPositionsViewModel;

public final class ViewModelDefinitions extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ViewModelDefinitions INSTANCE = new ViewModelDefinitions();

    public ViewModelDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$this$module");
        // ActivitiesViewModel is created anew by WebSocketViewModelFactory2 on each request, so
        // screens asking for it never share one instance.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActivitiesViewModel.class), null, WebSocketViewModelFactory2.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // ClaimPresenter is bound the same way through ClaimPresenterDefinition; a caller holding
        // one presenter never sees another caller's state.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ClaimPresenter.class), null, ClaimPresenterDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // level.LevelViewModel is named by its full package path and gets a fresh instance from
        // LevelViewModelDefinition for each request.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(level.LevelViewModel.class), null, LevelViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // AccountPositionsViewModel is built by AccountPositionsViewModelDefinition; asking for a
        // supertype of it finds nothing, since no secondary types are listed.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountPositionsViewModel.class), null, AccountPositionsViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // OrdersViewModel comes from SocketViewModelFactoryOne, the first of three numbered
        // factories used for the consecutive bindings here.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OrdersViewModel.class), null, SocketViewModelFactoryOne.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // TicketViewModel uses SocketViewModelFactoryTwo; each get returns an object separate from
        // anything OrdersViewModel callers receive.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TicketViewModel.class), null, SocketViewModelFactoryTwo.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // StakingViewModel uses SocketViewModelFactoryThree, completing the numbered trio, and
        // like the others it is rebuilt on every request.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StakingViewModel.class), null, SocketViewModelFactoryThree.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // AddressListViewModel, from the addresses package, is produced per request by
        // AddressListViewModelDefinition with no qualifier.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AddressListViewModel.class), null, AddressListViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // DepositViewModel is paired with ChatWebSocketViewModelDefinition; the key is the
        // DepositViewModel class, whatever the lambda is called.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DepositViewModel.class), null, ChatWebSocketViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // ProductViewModel is created by WebSocketTradeViewModelDefinition; swapping the lambda
        // here changes what every ProductViewModel lookup returns.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProductViewModel.class), null, WebSocketTradeViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // TransferViewModel is built by AssetWebSocketViewModelDefinition, one fresh object for
        // each injection.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TransferViewModel.class), null, AssetWebSocketViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // RefreshViewModel, from the timer package, gets a new instance from
        // WebSocketPortfolioViewModelDefinition per request, so no state carries over between
        // callers.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RefreshViewModel.class), null, WebSocketPortfolioViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // WalletViewModel comes from AssetWebSocketDashboardViewModelDefinition; two screens
        // injecting it get two independent instances.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WalletViewModel.class), null, AssetWebSocketDashboardViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // ConvertViewModel is built per request by CryptoWebSocketViewModelDefinition.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConvertViewModel.class), null, CryptoWebSocketViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // OnboardingViewModel is produced by WebSocketWalletViewModelDefinition, and the
        // root-scope qualifier makes it resolvable from the root scope.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), null, WebSocketWalletViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // UserSessionViewModel uses ContextViewModelDefinition, the first of four lettered
        // definitions used for the consecutive bindings.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserSessionViewModel.class), null, ContextViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // FuturesViewModel uses ContextViewModelDefinitionB and is created anew on each lookup.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FuturesViewModel.class), null, ContextViewModelDefinitionB.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // ListenKeyManager is also a factory binding, through ContextViewModelDefinitionC, so each
        // holder owns a separate manager object.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListenKeyManager.class), null, ContextViewModelDefinitionC.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // The account-sync class is created through ContextViewModelDefinitionD, which ends the
        // lettered set, and each request yields a new instance.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BinanceAccountSync.class), null, ContextViewModelDefinitionD.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // NfcViewModel uses ModuleViewModelFactory.instance, a lowercase field rather than
        // INSTANCE; the binding itself behaves the same.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NfcViewModel.class), null, ModuleViewModelFactory.instance, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // InstrumentViewModel is built by InstrumentViewModelFactory on every request.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(InstrumentViewModel.class), null, InstrumentViewModelFactory.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // MarketViewModel uses InstrumentRepositoryViewModelFactory; it stays distinct from the
        // InstrumentViewModel binding above, because the key is the class.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MarketViewModel.class), null, InstrumentRepositoryViewModelFactory.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // AssetViewModel is created by AssetViewModelFactory; unlike AssetRepository in
        // NetworkDefinitions, it is not shared.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AssetViewModel.class), null, AssetViewModelFactory.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // FutureTradingViewModel comes from InstrumentAssetViewModelFactory, one instance per
        // request.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FutureTradingViewModel.class), null, InstrumentAssetViewModelFactory.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // AssetsViewModel, a different class from AssetViewModel above, is built by
        // OrderViewModelFactory.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AssetsViewModel.class), null, OrderViewModelFactory.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // TransactionViewModel uses TransactionViewModelDefinition as the last binding, after
        // which the lambda returns Unit as the module DSL requires.
        module.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(new org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TransactionViewModel.class), null, TransactionViewModelDefinition.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        return kotlin.Unit.INSTANCE;
    }
}
