/*
 * Handles a failed permissions load by logging it, storing the default transaction types from
 * StatusConstants and continuing into handleOtpPermissions, so the OTP step still runs with the
 * fallback types.
 */
package account.session;

import android.content.Context;

import app.account.model.Auth2FA;

import com.obderen.android.core.data.SharedPrefs;

import json.StatusConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionsErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final Context context;
    public final Auth2FA userProfile;
    public final UserSessionViewModel viewModel;

    public PermissionsErrorHandler(UserSessionViewModel userSessionViewModel, Context context, Auth2FA auth2FA) {
        super(1);
        this.viewModel = userSessionViewModel;
        this.context = context;
        this.userProfile = auth2FA;
    }

    @Override
    public final Unit invoke(Throwable it) {
        // A null throwable throws before anything is logged or stored.
        Intrinsics.checkNotNullParameter(it, "it");
        // The tag "getUserPermissions" marks in the event log where the exception came from.
        app.events2.AppEventsUtility.logException(it, "getUserPermissions");
        // Fall back to the default transaction types
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        sharedPrefs.setTransactionTypes(StatusConstants.transactionTypes);
        // Passes the list read back from SharedPrefs, not the constant itself.
        UserSessionViewModel.handleOtpPermissions(this.viewModel, this.context, this.userProfile, sharedPrefs.getTransactionTypes());
        return Unit.INSTANCE;
    }
}
