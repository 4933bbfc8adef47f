package com.obderen.android;

import android.content.Context;
import android.view.View;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obderen.android.core.data.SetProductsDataType;
import com.obderen.android.core.data.SharedPrefs;
import java.util.List;
import json.GsonProvider;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.RuntimeEnvironment;
import stubserver.StandInServer;

/**
 * For the wallet and earn job tests: a user signed up and logged in on the stand-in server through
 * its gateway functions (RegisterNewUser, WebAuthenticateUser; the sign-up credits 10000 USDT and
 * 100000 THB), and the app's stored session of an earlier log-in (the session token, the user's
 * account, the product list), so that the app starts signed in. Also a tap as a finger makes it:
 * on the innermost clickable view holding the text (a tab's label is not clickable, its tab is).
 */
final class SignedInUser {
    static final String PASSWORD = "Passw0rd!23";

    private SignedInUser() {}

    static String gateway(StandInServer server, String function, String body, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + "/apexapi.exchange.example/ap/" + function)
                .post(RequestBody.create(body, MediaType.get("application/json")));
        if (token != null) {
            request.header("aptoken", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** Signs the user up and in on the server and stores the session in the app; the token. */
    static String signIn(StandInServer server, String email) throws Exception {
        gateway(server, "RegisterNewUser", "{\"UserInfo\":{\"UserName\":\"" + email + "\",\"Email\":\"" + email
                + "\",\"passwordHash\":\"" + PASSWORD + "\"}}", null);
        JsonObject auth = JsonParser.parseString(gateway(server, "WebAuthenticateUser",
                "{\"UserName\":\"" + email + "\",\"Password\":\"" + PASSWORD + "\"}", null)).getAsJsonObject();
        String token = auth.get("SessionToken").getAsString();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("alreadyLoggedIn", true)
                .putString("SHARED_TOKEN", token)
                .putString("user_credentials", "{\"UserName\":\"" + email + "\",\"Password\":\"" + PASSWORD + "\"}")
                .putInt("AccountId", auth.getAsJsonObject("User").get("AccountId").getAsInt())
                .putInt("TEMP_USER_ID", auth.get("UserId").getAsInt())
                .putInt("UserId", auth.get("UserId").getAsInt())
                .commit();
        List<?> products = GsonProvider.gson.fromJson(gateway(server, "GetProducts", "{\"OMSId\":1}", token),
                new SetProductsDataType().getType());
        SharedPrefs.INSTANCE.saveProducts((List) products);
        return token;
    }

    /** The user's free amount of a product on the server (GetAccountPositions of the main account, AccountId 0). */
    static java.math.BigDecimal balance(StandInServer server, String token, String symbol) throws Exception {
        for (com.google.gson.JsonElement p : JsonParser.parseString(gateway(server, "GetAccountPositions",
                "{\"OMSId\":1,\"AccountId\":0}", token)).getAsJsonArray()) {
            if (p.getAsJsonObject().get("ProductSymbol").getAsString().equals(symbol)) {
                return p.getAsJsonObject().get("Amount").getAsBigDecimal();
            }
        }
        return java.math.BigDecimal.ZERO;
    }

    /** Marks the user's KYC approved on the server (the KYC SDK's approved notice, under the user's session token). */
    static void approveKyc(StandInServer server, String token) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api.exchange.example/kyc/notification").header("aptoken", token)
                .post(RequestBody.create("{\"type\":\"kyc\",\"status\":\"approved\"}", MediaType.get("application/json"))).build()).execute().close();
    }

    /** The user's /api/me on the gateway (the user and its accounts), as JSON. */
    static String me(StandInServer server, String token) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "/gateway.exchange.example/api/me")
                .header("X-BTZ-TOKEN", token).build()).execute()) {
            return r.body().string();
        }
    }

    /** Moves an amount of the user's USDT from the spot account to the futures account, on the server; the spot and futures account ids (from its [me]). */
    static int[] moveToFutures(StandInServer server, String token, String me, String amount) throws Exception {
        int main = 0, futures = 0;
        for (com.google.gson.JsonElement a : JsonParser.parseString(me).getAsJsonObject().getAsJsonArray("accountList")) {
            int type = a.getAsJsonObject().get("account_type_id").getAsInt(), id = a.getAsJsonObject().get("id").getAsInt();
            if (type == 1) main = id;
            if (type == 5) futures = id;
        }
        new OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "/gateway.exchange.example/api/me/transfer/account").header("X-BTZ-TOKEN", token)
                .post(okhttp3.RequestBody.create("{\"from_account_id\":" + main + ",\"to_account_id\":" + futures
                        + ",\"product_id\":\"USDT\",\"amount\":" + amount + "}", okhttp3.MediaType.get("application/json"))).build()).execute().close();
        return new int[] {main, futures};
    }

    /** Taps the clickable view that holds the text (or has the id); false when there is none. */
    static boolean touch(AppHost app, String key) throws Exception {
        View view = app.find(key);
        if (view == null || !AppHost.touched(view).isClickable()) {
            return false;
        }
        return app.tap(key);
    }
}
