/*
 * Signs a test user up and in through the server's API routes over OkHttp, then writes the session
 * into the app's default preferences. The steps in user run in a fixed order: register, then
 * authenticate to get a session token, then use that token to make an API key and fetch the
 * account and user info. Both call overloads build the same POST request; the shorter one sends an
 * empty token.
 */
package com.obderen.android;

import android.content.Context;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in user for the jobs behind the log-in: signs up and logs in through the stand-in
 * server's own routes (RegisterNewUser, Authenticate), then leaves the session where the app keeps
 * it between runs (its preferences), so the app starts with that session as after a restart.
 */
final class SignedIn {
    private SignedIn() {}

    /**
     * Used for calls made before there is a session, such as register and authenticate: the
     * aptoken header is the empty string.
     */
    static String call(String base, String function, JsonObject body) throws Exception {
        return call(base, function, body, "");
    }

    static String call(String base, String function, JsonObject body, String token) throws Exception {
        // Every route is POSTed under one fixed path below base, with the JSON body and the token
        // in the aptoken header.
        Request request = new Request.Builder().url(base + "/apexapi.exchange.example/ap/" + function).header("aptoken", token)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        // The response is closed once its body is read, and the body comes back as text whatever
        // the HTTP status.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Signs the user up and in; returns the session token the app is left with. */
    static String user(String base, String email, String password) throws Exception {
        JsonObject info = new JsonObject();
        info.addProperty("Email", email);
        info.addProperty("UserName", email);
        info.addProperty("passwordHash", password);
        JsonObject register = new JsonObject();
        register.add("UserInfo", info);
        // The register reply is not read, so the code goes on to authenticate whatever it says.
        call(base, "RegisterNewUser", register);
        JsonObject login = new JsonObject();
        login.addProperty("UserName", email);
        login.addProperty("Password", password);
        JsonObject auth = JsonParser.parseString(call(base, "Authenticate", login)).getAsJsonObject();
        // Every later call needs this token; a reply without SessionToken throws here.
        String token = auth.get("SessionToken").getAsString();
        JsonObject key = JsonParser.parseString(call(base, "AddUserApiKey", new JsonObject(), token)).getAsJsonObject();
        JsonObject account = new JsonObject();
        // The account id is taken from the User object inside the authenticate reply.
        account.addProperty("AccountId", auth.getAsJsonObject("User").get("AccountId").getAsInt());
        String accountInfo = call(base, "GetAccountInfo", account, token);
        String userInfo = call(base, "GetUserInfo", new JsonObject(), token);
        JsonObject credentials = new JsonObject();
        credentials.addProperty("UserName", email);
        credentials.addProperty("Password", password);
        Context app = RuntimeEnvironment.getApplication();
        // The file name is the one Android's default preferences use, and commit writes it
        // synchronously, so the values are stored before the app launches.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("SHARED_TOKEN", token)
                .putBoolean("LoggedIn", true)
                .putBoolean("alreadyLoggedIn", true)
                .putBoolean("OnboardingDone", true)
                .putString("user_credentials", credentials.toString())
                .putString("apiKey", key.get("APIKey").getAsString())
                .putString("apiSecret", key.get("APISecret").getAsString())
                .putInt("UserId", key.get("UserId").getAsInt())
                .putString("AccountInfo", accountInfo)
                .putString("SHARED_USER_INFO", userInfo)
                .commit();
        return token;
    }
}
