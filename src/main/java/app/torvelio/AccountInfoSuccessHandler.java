/*
 * Completes a successful mock account-info fetch. It copies the stored live account info and the
 * new mock info into the trade-mode record, persists both, and announces the mock info on RxBus.
 * It then reports success, with the mock-mode flag, on the view model's simulatorSessionData.
 */
package app.torvelio;

import app.account.model.AccountInfo;

import com.obderen.android.core.data.SharedPrefs;

import app.client.RxBus;
import app.event.AccountInfoEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.account.models.SaveUserTradeModeData;

public final class AccountInfoSuccessHandler extends Lambda<Unit> implements Function1<AccountInfo, Unit> {
    public final SaveUserTradeModeData account;
    public final TorveLioViewModel viewModel;
    public final boolean mockMode;

    @Override
    public final Unit invoke(final AccountInfo mockAccountInfo) {
        // The live info is reread from SharedPrefs so that the record saved below holds both the
        // live and the mock values.
        this.account.setLiveAccountInfo(SharedPrefs.INSTANCE.getLiveAccountInfo());
        this.account.setMockAccountInfo(mockAccountInfo);
        SharedPrefs.INSTANCE.saveMockAccountInfo(this.account.getMockAccountInfo());
        RxBus.bus.onNext(new AccountInfoEvent(mockAccountInfo));
        // The full record is saved after the mock info was saved on its own, so both stores end up
        // holding the same mock info.
        SharedPrefs.INSTANCE.saveUserTradeModeData(this.account);
        viewModel.simulatorSessionData.postValue(new MtSessionResult(true, null, this.mockMode, 2));
        return Unit.INSTANCE;
    }

    public AccountInfoSuccessHandler(final SaveUserTradeModeData account, final TorveLioViewModel torveLioViewModel, final boolean mockMode) {
        super(1);
        this.account = account;
        this.viewModel = torveLioViewModel;
        this.mockMode = mockMode;
    }
}
