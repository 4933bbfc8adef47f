package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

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

/**
 * Job 6, spot trading: a signed-in user with the sign-up credit taps Buy on the spot chart, the
 * trade screen opens on the pair, a 100 USDT market buy goes through its confirmation and is
 * filled: the stand-in server holds about 9900 USDT and some BTC for the user.
 */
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
        // The product list the app keeps from an earlier run (fee and balance labels read it).
        SharedPrefs.saveProducts(java.util.Arrays.asList(json.GsonProvider.gson.fromJson(apRaw("GetProducts", "{\"OMSId\":1}"), app.account.model.Product[].class)));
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

    /** The user's free amount of a product, as the stand-in server holds it. */
    BigDecimal held(String symbol) throws Exception {
        OkHttpClient http = new OkHttpClient();
        Request req = new Request.Builder().url(server.url() + "/api.trading.example/ap/GetAccountPositions")
                .header("aptoken", SharedPrefUtil.getSharedToken())
                .post(RequestBody.create("{\"OMSId\":1,\"AccountId\":" + SharedPrefs.getAccountId() + "}", MediaType.get("application/json"))).build();
        try (Response r = http.newCall(req).execute()) {
            for (com.google.gson.JsonElement e : JsonParser.parseString(r.body().string()).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (symbol.equals(o.get("ProductSymbol").getAsString())) return o.get("Amount").getAsBigDecimal();
            }
        }
        return BigDecimal.ZERO;
    }

    @Test
    public void marketBuyFromSpotChartIsFilled() throws Exception {
        signedIn();
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(tapOnSpot("btnBuy"));
        app.settle(2000);
        String screen = app.screen();
        assertTrue(screen, screen.contains("title: Buy BTC/USDT"));
        assertTrue(screen, screen.contains("available_balance: 10,000"));
        assertTrue(app.type("etFirst", "100"));
        app.settle(1500);
        assertTrue(app.tap("btnBuySell"));
        app.settle(1500);
        screen = app.screen(); // the confirmation: side, type, quantity at the best offer
        assertTrue(screen, screen.contains("action_buy_sell: Buy"));
        assertTrue(screen, screen.contains("order_side_icon: Market"));
        assertTrue(screen, screen.contains("0.00232"));
        assertTrue(app.tap("btn_confirm"));
        app.settle(3000);
        assertEquals(0, new BigDecimal("9900").compareTo(held("USDT").setScale(0, java.math.RoundingMode.HALF_UP)));
        assertTrue(held("BTC").signum() > 0);
    }
}
