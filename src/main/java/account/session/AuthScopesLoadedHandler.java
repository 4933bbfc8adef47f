package account.session;

import android.content.Context;

import app.account.model.Auth;

import com.obderen.android.core.data.SharedPrefs;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The signed-in user's scopes arrived (the log-in path without 2FA, as PermissionsLoadedHandler is
 * for the 2FA path): they replace the stored transaction types and the API key is asked for with
 * them.
 */
public final class AuthScopesLoadedHandler extends Lambda<Unit> implements Function1<List, Unit> {
    public final Context $context;
    public final Auth $auth;
    public final UserSessionViewModel this$0;

    public AuthScopesLoadedHandler(UserSessionViewModel userSessionViewModel, Context context, Auth auth) {
        super(1);
        this.this$0 = userSessionViewModel;
        this.$context = context;
        this.$auth = auth;
    }

    @Override
    public final Unit invoke(List it) {
        SharedPrefs.INSTANCE.setTransactionTypes(it);
        UserSessionViewModel.handleAuthPermissions(this.this$0, this.$context, this.$auth, it);
        return Unit.INSTANCE;
    }
}
