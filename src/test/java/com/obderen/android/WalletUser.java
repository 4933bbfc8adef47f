package com.obderen.android;

import app.account.model.AccountInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obderen.android.core.data.SharedPrefs;
import json.GsonProvider;
import stubserver.StandInServer;

/**
 * For the deposit, withdraw and transfer tests: a signed-in user (SignedInUser: the sign-up
 * balances, the app's stored session) with what a log-in also leaves stored (the user id, the
 * account's info, its API key), and Google 2FA turned on through the gateway (EnableGoogle2FA, then
 * Authenticate2FA with the authenticator's code) when asked.
 */
final class WalletUser {
    private WalletUser() {}

    static String signIn(StandInServer server, String email, boolean twoFa) throws Exception {
        String token = SignedInUser.signIn(server, email);
        JsonObject user = JsonParser.parseString(SignedInUser.gateway(server, "GetUserInfo", "{}", token)).getAsJsonObject();
        SharedPrefs.setUserId(user.get("UserId").getAsInt());
        String info = SignedInUser.gateway(server, "GetAccountInfo", "{\"OMSId\":1,\"AccountId\":" + SharedPrefs.getAccountId() + "}", token);
        SharedPrefs.saveAccountInfo(GsonProvider.gson.fromJson(info, AccountInfo.class));
        // The API key a log-in adds and keeps (the 2FA step signs its session check with it).
        JsonObject key = JsonParser.parseString(SignedInUser.gateway(server, "AddUserApiKey", "{}", token)).getAsJsonObject();
        SharedPrefs.setApiSecret(key.get("APISecret").getAsString());
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", android.content.Context.MODE_PRIVATE).edit()
                .putString("apiKey", key.get("APIKey").getAsString()).commit();
        if (twoFa) {
            SignedInUser.gateway(server, "EnableGoogle2FA", "{}", token);
            SignedInUser.gateway(server, "Authenticate2FA", "{\"Code\":\"" + server.totp(email) + "\"}", token);
        }
        return token;
    }
}
