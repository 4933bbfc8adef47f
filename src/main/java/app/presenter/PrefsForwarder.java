/*
 * Ignores the Boolean it receives and posts a UserIdLoaded state, holding the stored user id as
 * text, to the owner's stateLiveData. postValue accepts calls from any thread and delivers the
 * value on the main thread.
 */
package app.presenter;

import com.obderen.android.core.data.SharedPrefs;

public final class PrefsForwarder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WalletViewModel owner;

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        this.owner.stateLiveData.postValue(new UserIdLoaded(String.valueOf(SharedPrefs.INSTANCE.getUserId())));
        return kotlin.Unit.INSTANCE;
    }

    public PrefsForwarder(WalletViewModel walletViewModel) {
        super(1);
        this.owner = walletViewModel;
    }
}
