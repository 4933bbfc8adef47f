package com.obderen.android;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Job 6, spot trading: a signed-in user's spot chart buy opens the trade screen (market, limit, stop) on the pair. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpotTradeTest extends JobTest {
    static final String EMAIL = "trader@example.com", PASS = "Secret123!";

    static JsonObject ap(String fn, String json) throws Exception {
        return JsonParser.parseString(apRaw(fn, json)).getAsJsonObject();
    }

    static String apRaw(String fn, String json) throws Exception {
        OkHttpClient http = new OkHttpClient();
        Request req = new Request.Builder().url(server.url() + "/api.trading.example/ap/" + fn)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response r = http.newCall(req).execute()) {
            return r.body().string();
        }
    }

    /** A user signed up and logged in through the stand-in server's routes, its session kept by the app. */
    void signedIn() throws Exception {
        ap("RegisterNewUser", "{\"UserInfo\":{\"UserName\":\"" + EMAIL + "\",\"Email\":\"" + EMAIL + "\",\"passwordHash\":\"" + PASS + "\"}}");
        JsonObject auth = ap("WebAuthenticateUser", "{\"UserName\":\"" + EMAIL + "\",\"Password\":\"" + PASS + "\"}");
        SharedPrefUtil.setSharedToken(auth.get("SessionToken").getAsString());
        // The pair chosen in an earlier run (the app keeps it as the current instrument): BTC/USDT.
        com.google.gson.JsonArray instruments = com.google.gson.JsonParser.parseString(apRaw("GetInstruments", "{\"OMSId\":1}")).getAsJsonArray();
        SharedPrefs.setSelectedInstrument(new com.google.gson.Gson().fromJson(instruments.get(0), app.account.model.Instrument.class));
        SharedPrefs.setAccountId(auth.getAsJsonObject("User").get("AccountId").getAsInt());
        SharedPrefs.setLoggedIn(true);
    }

    /** Taps a view of the spot page (its ids also stand in the futures views). */
    boolean tapOnSpot(String id) throws Exception {
        android.view.View spot = spotPage();
        int res = spot.getResources().getIdentifier(id, "id", spot.getContext().getPackageName());
        android.view.View v = spot.findViewById(res);
        if (v == null) return false;
        v.performClick();
        app.settle(1500);
        return true;
    }

    android.view.View spotPage() {
        return find(((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager()).getView();
    }

    static androidx.fragment.app.Fragment find(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof com.obderen.android.ui.SpotFragment) return f;
            androidx.fragment.app.Fragment in = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (in != null) return in;
        }
        return null;
    }

    @Test
    public void buyOpensTradeScreenOnSelectedPair() throws Exception {
        signedIn();
        app.launch(3000);
        assertTrue(tapOnSpot("btnBuy"));
        app.settle(2000);
        String screen = app.screen();
        assertTrue(screen, screen.contains("title: Buy BTC/USDT"));
        assertTrue(screen, screen.contains("btnBuySell: Buy"));
        assertTrue(screen, screen.contains("firstWrap: BTC"));
        assertTrue(app.type("etFirst", "100"));
        app.settle(1500);
        assertTrue(app.screen().contains("etFirst: 100"));
    }
}
