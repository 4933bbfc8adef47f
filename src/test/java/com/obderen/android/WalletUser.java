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
 * account's info), and Google 2FA turned on through the gateway (EnableGoogle2FA, then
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
        if (twoFa) {
            SignedInUser.gateway(server, "EnableGoogle2FA", "{}", token);
            SignedInUser.gateway(server, "Authenticate2FA", "{\"Code\":\"" + server.totp(email) + "\"}", token);
        }
        return token;
    }
}
