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

/**
 * Declares every view-model-level binding in one block. Each line pairs a class key with a
 * provider singleton and kind 2, then passes the result to android.support.v4.media.a_2.v. These
 * lines skip the explicit oy.d_2 and module.c steps used by the kind 1 bindings in
 * NetworkDefinitions.
 */
public final class ViewModelDefinitions extends fu.l_2 implements eu.l_2 {

    public static final ViewModelDefinitions INSTANCE = new ViewModelDefinitions();

    public ViewModelDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        qy.a_2 module = (qy.a_2) o;
        fu.k_2.g(module, "$this$module");
        // Each class key appears once here. Adding a class means adding one line with its own
        // provider object.
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(ActivitiesViewModel.class), ActivitiesViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(ClaimPresenter.class), ClaimPresenterDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(AccountPositionsViewModel.class), AccountPositionsViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(OrdersViewModel.class), OrdersViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(TicketViewModel.class), TicketViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(StakingViewModel.class), StakingViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(AddressListViewModel.class), AddressListViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(DepositViewModel.class), DepositViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(ProductViewModel.class), ProductViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(TransferViewModel.class), TransferViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(RefreshViewModel.class), RefreshViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(WalletViewModel.class), WalletViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(ConvertViewModel.class), ConvertViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(OnboardingViewModel.class), OnboardingViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(UserSessionViewModel.class), UserSessionViewModelDefinition.INSTANCE, 2), module);
        // FuturesViewModel, ListenKeyManager and BinanceAccountSync each get a separate provider,
        // so each class is built independently of the others.
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(FuturesViewModel.class), FuturesViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(ListenKeyManager.class), ListenKeyManagerDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(BinanceAccountSync.class), BinanceAccountSyncDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(NfcViewModel.class), NfcViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(InstrumentViewModel.class), InstrumentViewModelDefinition.INSTANCE, 2), module);
        // MarketViewModel is supplied by LanguageListener.INSTANCE. Unlike the other lines, the
        // provider is not named after the class it supplies, so search by class key, not by
        // provider name, when changing this binding.
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(MarketViewModel.class), LanguageListener.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(AssetViewModel.class), AssetViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(FutureTradingViewModel.class), FutureTradingViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(AssetsViewModel.class), AssetsViewModelDefinition.INSTANCE, 2), module);
        android.support.v4.media.a_2.v(new my.a_2(ty.a_2.f, fu.x_2.a(TransactionViewModel.class), TransactionViewModelDefinition.INSTANCE, 2), module);
        // Registration follows the order of the lines above, from ActivitiesViewModel through
        // TransactionViewModel.
        return st.n_2.a;
    }
}
