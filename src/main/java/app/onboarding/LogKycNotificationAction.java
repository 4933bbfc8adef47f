/*
 * Success callback for a KYC notification post. It serializes the response to JSON with the shared
 * Gson instance, writes it to the debug log under "Kyc Notif", and returns Unit.
 */
package app.onboarding;

import android.util.Log;

import app.model2.KycNotifResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import json.GsonProvider;

import kotlin.Unit;

public final class LogKycNotificationAction extends Lambda implements Function1 {
    public static final LogKycNotificationAction INSTANCE = new LogKycNotificationAction();

    public LogKycNotificationAction() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        KycNotifResponse kycNotifResponse = (KycNotifResponse) obj;
        GsonProvider gsonProvider = GsonProvider.instance;
        // Gson turns a null response into the text null rather than failing.
        Log.d("Kyc Notif", GsonProvider.gson.toJson(kycNotifResponse));
        return Unit.INSTANCE;
    }
}
