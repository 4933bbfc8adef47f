/*
 * Handles a dialog button on the settings screen. After dismissing the dialog, it shows a warning
 * if the stored futures available balance parses above zero; otherwise it sends the stored user's
 * email in a gateway email request. The request runs on the io scheduler with results on the main
 * thread. FuturesRemovedSuccessHandler and FuturesRemovedErrorHandler receive the outcome through
 * the consumer wrappers, and the subscription joins the fragment's disposables.
 */
package com.obderen.android.ui;

import android.content.DialogInterface;

import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.ui.widget.FormatUtilsKt;

import kotlin.Pair;

import app.ui.listeners.SettingsFragmentStateConsumer;
import app.ui.listeners.WalletFragmentConsumer;

import app.model2.UserResponse;

import app.network2.BackendApi;
import app.network2.GatewayClient;

public final class FuturesBalanceDialogListener implements DialogInterface.OnClickListener {
    public final SettingFragment fragment;

    public FuturesBalanceDialogListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        SettingFragment this$0 = this.fragment;
        dialog.dismiss();
        // A missing preference is turned into an empty string before parsing; for example, a
        // stored "12.5" parses above zero and shows the warning, so no request is sent.
        String readString = SharedPrefUtil.readString("futures_avail_bal");
        // Stays empty when no user is saved or the user has no email, and the request is still
        // sent with that empty value.
        String email = "";
        if (FormatUtilsKt.parseNumberOrZero(readString == null ? "" : readString) > 0.0d) {
            MainActivity mainActivity = this$0.mainActivity;
            // With no main activity attached, the warning is skipped silently.
            if (mainActivity != null) {
                ActivityExtensionsKt.showWarning(mainActivity, "You still have futures balance!");
            }
        } else {
            BackendApi preProdGatewayService = GatewayClient.preProdGatewayService;
            UserResponse user = SharedPrefUtil.getObderenUser();
            if (user != null) {
                String userEmail = user.getEmail();
                if (userEmail != null) {
                    email = userEmail;
                }
            }
            io.reactivex.rxjava3.core.Observable o = preProdGatewayService.submitEmailRequest(kotlin.collections.MapsKt.mapOf(new Pair<>("email", email))).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            FuturesRemovedSuccessHandler settingFragment$setupView$11$1$1 = new FuturesRemovedSuccessHandler(this$0);
            SettingsFragmentStateConsumer consumer = new SettingsFragmentStateConsumer(settingFragment$setupView$11$1$1, 2);
            FuturesRemovedErrorHandler settingFragment$setupView$11$1$2 = new FuturesRemovedErrorHandler(this$0);
            io.reactivex.rxjava3.kotlin.DisposableKt.addTo(o.subscribe(consumer, new WalletFragmentConsumer(settingFragment$setupView$11$1$2, 2), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), this$0.getRxDispose());
        }
    }
}
