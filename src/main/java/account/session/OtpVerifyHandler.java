/*
 * Callback that receives an Auth2FA result after a two-factor code is checked. On an authenticated
 * result it requests the user's scopes on an IO thread and delivers the outcome on the main thread
 * to PermissionsLoadedHandler or PermissionsErrorHandler, registering the subscription in the view
 * model's disposables. On any other result it posts a failed TwoFaResult to the view model's
 * sessionState.
 */
package account.session;

import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.account.model.Auth2FA;
import app.network2.AlphaPointClient;

import io.reactivex.rxjava3.kotlin.DisposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class OtpVerifyHandler extends Lambda implements Function1 {
    public final UserSessionViewModel viewModel;

    public final Context context;

    @Override
    public final Object invoke(Object obj) {
        Auth2FA auth2FA = (Auth2FA) obj;

        if (auth2FA.getAuthenticated()) {
            UserSessionViewModel vm = viewModel;
            Context ctx = context;
            AlphaPointClient client = AlphaPointClient.INSTANCE;
            // A missing user id becomes 0 and a missing session token becomes an empty string, so
            // the scope request is still sent instead of failing on null.
            int userId = auth2FA.getUserId() != null ? auth2FA.getUserId().intValue() : 0;
            String sessionToken = auth2FA.getSessionToken() != null ? auth2FA.getSessionToken() : "";

            // Adding the subscription to vm.disposables ties its lifetime to the view model's
            // other subscriptions.
            DisposableKt.addTo(
                    SubscribersKt.subscribeBy(
                            client.getUserScopes(userId, sessionToken)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()),
                            new PermissionsErrorHandler(vm, ctx, auth2FA), () -> Unit.INSTANCE,
                            new PermissionsLoadedHandler(vm, ctx, auth2FA)),
                    vm.disposables
            );

        } else {
            viewModel.sessionState.setValue(
                    new session.SessionState.TwoFaResult(false, "The entered code is not correct", null, false)
            );
        }
        return Unit.INSTANCE;
    }

    public OtpVerifyHandler(final UserSessionViewModel viewModelArg, final Context contextArg) {
        // Arity 1 matches the single Auth2FA argument that invoke receives.
        super(1);
        viewModel = viewModelArg;
        context = contextArg;
    }
}
