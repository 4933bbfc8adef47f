package account.session;

import android.content.Context;

import app.model2.UserResponse;

import com.obderen.android.core.data.SharedPrefUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The gateway's "me" user arrived after the exchange user info: it is stored and the load goes on
 * with the accounts SelectDefaultAccount collected (product config, futures config, then
 * SessionReady).
 */
public final class GatewayUserLoadedHandler extends Lambda<Unit> implements Function1<UserResponse, Unit> {
    public final Context $context;
    public final boolean $isOfStartup;
    public final UserSessionViewModel this$0;

    public GatewayUserLoadedHandler(UserSessionViewModel userSessionViewModel, Context context, boolean isOfStartup) {
        super(1);
        this.this$0 = userSessionViewModel;
        this.$context = context;
        this.$isOfStartup = isOfStartup;
    }

    @Override
    public final Unit invoke(UserResponse user) {
        SharedPrefUtil.saveObderenUser(user);
        // The same "me" as the account user (ObderenUserResponse), kept as the account tab keeps it: a merchant payment's receipt names the payer by its username.
        this.this$0.disposables.add(io.reactivex.rxjava3.core.Observable.fromCallable(() -> app.network2.GatewayClient.fetchGatewayInfo().execute().body())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(SharedPrefUtil::saveObderenUsers, Throwable::printStackTrace));
        // As UserInfoCallback does with the "me" user: a futures account without a key asks BaseActivity to fetch it.
        if (com.obderen.android.utils.GeneralHelper.INSTANCE.shouldShowKycPrompt()) app.client.RxBus.publish(new app.event.MeAccountRefreshEvent(user));
        new SaveAccountsAndLoad(this.this$0, this.$context, this.$isOfStartup).invoke(this.this$0.accountList);
        return Unit.INSTANCE;
    }
}
