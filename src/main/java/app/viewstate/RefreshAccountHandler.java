/*
 * Stores a refreshed user response in shared preferences and logs the refresh.
 */
package app.viewstate;

import android.util.Log;

import app.model2.UserResponse;

import com.obderen.android.core.data.SharedPrefUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshAccountHandler extends Lambda<Unit> implements Function1<UserResponse, Unit> {
    /**
     * A shared stateless instance, passed by FuturesAccountCreatedHandler as the handler for each
     * fetched user.
     */
    public static final RefreshAccountHandler instance = new RefreshAccountHandler();

    public RefreshAccountHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(UserResponse userResponse) {
        Log.d("BaseActivity", "refreshed me account");
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // A null response throws here, before anything is saved.
        Intrinsics.checkNotNullExpressionValue(userResponse, "it");
        SharedPrefUtil.saveObderenUser(userResponse);
        return Unit.INSTANCE;
    }
}
