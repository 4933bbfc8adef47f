/*
 * Receives the loaded account list, stores a copy of it and then requests the product config.
 * Failures go to PermissionLoadErrorHandler and the config goes to AppsFlyerUserSetup, which in
 * turn requests the futures config. forceReload is passed unchanged to both, so this one flag
 * governs error handling and completion for the whole chain.
 */
package account.session;

import android.content.Context;

import app.account.model.AccountInfo;
import app.network2.ConfigClient;

import com.obderen.android.core.data.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveAccountsAndLoad extends Lambda<Unit> implements Function1<List<AccountInfo>, Unit> {
    public final Context context;
    public final boolean forceReload;
    public final UserSessionViewModel viewModel;

    public SaveAccountsAndLoad(UserSessionViewModel userSessionViewModel, Context context, boolean forceReload) {
        super(1);
        this.viewModel = userSessionViewModel;
        this.context = context;
        this.forceReload = forceReload;
    }

    @Override
    public final Unit invoke(List<AccountInfo> accountList) {
        // Copies the incoming list; a null list throws here before anything is stored.
        ArrayList accountsCopy = new ArrayList(accountList);
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        sharedPrefs.setUserAccounts(accountsCopy);
        // The same copy object is stored as both the user accounts and the accounts cache.
        sharedPrefs.setAccountsCache(accountsCopy);
        UserSessionViewModel userSessionViewModel = this.viewModel;
        Context context = this.context;
        boolean forceReload = this.forceReload;
        // The completion callback does nothing; all the work happens in the success callback.
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ConfigClient.configApi.getProductConfig().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), new PermissionLoadErrorHandler(forceReload, userSessionViewModel, context), () -> kotlin.Unit.INSTANCE, new AppsFlyerUserSetup(userSessionViewModel, context, forceReload));
        return Unit.INSTANCE;
    }
}
