/*
 * Handles a failed account-info fetch for the simulator by restoring the shared token from the
 * saved live session and then reporting failure on the view model's simulatorSessionData. As a
 * one-argument Kotlin function taking the Throwable, it can be passed directly as an Rx error
 * callback.
 */
package app.torvelio;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.models.SaveUserTradeModeData;

public final class AccountInfoErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final TorveLioViewModel viewModel;

    @Override
    public final Unit invoke(final Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        // When no trade-mode data is saved, liveSessionToken stays null and setSharedToken
        // receives null.
        final SaveUserTradeModeData userTradeModeData = SharedPrefs.INSTANCE.getUserTradeModeData();
        String liveSessionToken = null;
        if (userTradeModeData != null) {
            liveSessionToken = userTradeModeData.getLiveSessionToken();
        }
        SharedPrefUtil.setSharedToken(liveSessionToken);
        // The text is the throwable's message plus a suffix, so a null message yields "null get
        // account info error".
        this.viewModel.simulatorSessionData.postValue(new MtSessionResult(false, throwable.getMessage() + " get account info error", null, 4));
        return Unit.INSTANCE;
    }

    public AccountInfoErrorHandler(final TorveLioViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
