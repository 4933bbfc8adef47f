/*
 * Handles a loaded permissions list by storing it as the transaction types and passing the same
 * list to handleOtpPermissions, the step that PermissionsErrorHandler also ends in.
 */
package account.session;

import android.content.Context;

import app.account.model.Auth2FA;

import com.obderen.android.core.data.SharedPrefs;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionsLoadedHandler extends Lambda<Unit> implements Function1<List, Unit> {
    public final Context context;
    public final Auth2FA userProfile;
    public final UserSessionViewModel viewModel;

    public PermissionsLoadedHandler(UserSessionViewModel userSessionViewModel, Context context, Auth2FA auth2FA) {
        super(1);
        this.viewModel = userSessionViewModel;
        this.context = context;
        this.userProfile = auth2FA;
    }

    @Override
    public final Unit invoke(List it) {
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        // A null list throws here, so nothing is stored and handleOtpPermissions is not reached.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The list is stored before handleOtpPermissions runs, in the same order as the failure
        // path.
        sharedPrefs.setTransactionTypes(it);
        UserSessionViewModel.handleOtpPermissions(this.viewModel, this.context, this.userProfile, it);
        return Unit.INSTANCE;
    }
}
