package com.obderen.android;

import com.obderen.android.core.data.SharedPrefs;
import stubserver.StandInServer;

/**
 * For the deposit, withdraw and transfer tests: a signed-in user (SignedInUser: the sign-up
 * balances, the app's stored session), with the user id the app also reads, and Google 2FA turned
 * on through the gateway (EnableGoogle2FA, then Authenticate2FA with the authenticator's code)
 * when asked.
 */
final class WalletUser {
    private WalletUser() {}

    static String signIn(StandInServer server, String email, boolean twoFa) throws Exception {
        String token = SignedInUser.signIn(server, email);
        SharedPrefs.setUserId(Integer.parseInt(com.google.gson.JsonParser.parseString(
                SignedInUser.gateway(server, "GetUserInfo", "{}", token)).getAsJsonObject().get("UserId").getAsString()));
        if (twoFa) {
            SignedInUser.gateway(server, "EnableGoogle2FA", "{}", token);
            SignedInUser.gateway(server, "Authenticate2FA", "{\"Code\":\"" + server.totp(email) + "\"}", token);
        }
        return token;
    }
}
