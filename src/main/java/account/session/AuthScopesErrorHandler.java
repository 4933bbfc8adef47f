/*
 * Runs as the failure callback of the permissions read during log-in. It logs the throwable under
 * "getUserPermissions", stores the default transaction types from StatusConstants, and hands the
 * stored list to UserSessionViewModel.handleAuthPermissions. The log-in then goes on as it would
 * after a successful read.
 */
package account.session;

import android.content.Context;

import app.account.model.Auth;
import app.events2.AppEventsUtility;

import com.obderen.android.core.data.SharedPrefs;

import json.StatusConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The scopes could not be read: as PermissionsErrorHandler does, the default transaction types are
 * stored and the log-in goes on with them.
 */
public final class AuthScopesErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * These three values are captured when the handler is built and are only passed through to
     * handleAuthPermissions.
     */
    public final Context $context;
    public final Auth $auth;
    public final UserSessionViewModel this$0;

    public AuthScopesErrorHandler(UserSessionViewModel userSessionViewModel, Context context, Auth auth) {
        // Declares the Kotlin lambda's arity: one parameter, the Throwable.
        super(1);
        this.this$0 = userSessionViewModel;
        this.$context = context;
        this.$auth = auth;
    }

    @Override
    public final Unit invoke(Throwable it) {
        AppEventsUtility.logException(it, "getUserPermissions");
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        sharedPrefs.setTransactionTypes(StatusConstants.transactionTypes);
        // The list passed on is read back from SharedPrefs after it is set, not the
        // StatusConstants list itself.
        UserSessionViewModel.handleAuthPermissions(this.this$0, this.$context, this.$auth, sharedPrefs.getTransactionTypes());
        return Unit.INSTANCE;
    }
}
