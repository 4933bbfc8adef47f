package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;

/**
 * Job 7, futures trading: from the start, a futures pair picked on the home screen fills the futures
 * screen from the market streams; a signed-in user opens and closes a position there.
 */
public class FuturesTest extends JobTest {
    private String text(String id) {
        return String.valueOf(((TextView) app.find(id)).getText());
    }

    @Test
    public void pickedPairShowsItsPricesOnTheFuturesScreen() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(4000); // the futures market streams deliver the tickers
        assertTrue("a futures pair is listed:\n" + app.screen(), app.tap("ETH/USDT"));
        app.settle(2000);
        assertEquals("2,300.00 USDT", text("txt_product2")); // two decimals: the exchange info's tick size (0.01)
        assertEquals("2,300.00 USDT", text("txt_mark_price"));
        assertEquals("+0.0100%", text("txt_funding_rate"));
        assertEquals("(ETH)", text("qty_coin"));
        assertEquals("Limit", text("text_market_type"));

        // The mark price follows the market: the stand-in's mark is the mid of ETH's book.
        server.setPrice("ETHUSDT", "2500");
        app.settle(3000);
        assertEquals("2,500.00 USDT", text("txt_mark_price"));
    }

    @Test
    public void transferFromTheFuturesScreenMovesFuturesToSpot() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start");
        app.settle(2000);
        assertTrue(app.tap("transfer")); // the futures wallet's transfer, beside the available balance
        assertEquals("Global - Futures", text("txtWalletFrom"));
        assertEquals("Global - Spot", text("txtWalletTo"));
    }

    /** The user's futures position in a symbol on the stand-in (fapi/v2/positionRisk, signed with the key the app fetched). */
    private static java.math.BigDecimal position(String symbol) throws Exception {
        kotlin.Pair<String, String> key = com.obderen.android.core.data.SharedPrefUtil.getFuturesApiKeySecret();
        String query = "symbol=" + symbol + "&timestamp=" + System.currentTimeMillis() + "&recvWindow=5000";
        query += "&signature=" + com.obderen.android.utils.GeneralHelper.INSTANCE.hmacSha256(query, key.getSecond());
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + "/fapi.binance.com/fapi/v2/positionRisk?" + query)
                .header("X-MBX-APIKEY", key.getFirst()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonArray().get(0).getAsJsonObject()
                    .get("positionAmt").getAsBigDecimal();
        }
    }

    /** USDT of an account of the user on the stand-in. */
    private static java.math.BigDecimal usdt(String token, int account) throws Exception {
        for (com.google.gson.JsonElement p : com.google.gson.JsonParser.parseString(SignedInUser.gateway(server, "GetAccountPositions",
                "{\"OMSId\":1,\"AccountId\":" + account + "}", token)).getAsJsonArray()) {
            if (p.getAsJsonObject().get("ProductSymbol").getAsString().equals("USDT")) return p.getAsJsonObject().get("Amount").getAsBigDecimal();
        }
        return java.math.BigDecimal.ZERO;
    }

    @Test
    public void positionOpensAndClosesFromTheFuturesScreen() throws Exception {
        String token = SignedInUser.signIn(server, "futures@example.com");
        // The gateway user an earlier log-in stored (the app takes the futures account from it) and
        // 1000 USDT the user moved from spot to that account earlier.
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        String me;
        try (okhttp3.Response r = http.newCall(new okhttp3.Request.Builder().url(server.url() + "/gateway.exchange.example/api/me")
                .header("X-BTZ-TOKEN", token).build()).execute()) {
            me = r.body().string();
        }
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit().putString("OBDEREN_USER", me).commit();
        int main = 0, futures = 0;
        for (com.google.gson.JsonElement a : com.google.gson.JsonParser.parseString(me).getAsJsonObject().getAsJsonArray("accountList")) {
            int type = a.getAsJsonObject().get("account_type_id").getAsInt(), id = a.getAsJsonObject().get("id").getAsInt();
            if (type == 1) main = id;
            if (type == 5) futures = id;
        }
        http.newCall(new okhttp3.Request.Builder().url(server.url() + "/gateway.exchange.example/api/me/transfer/account").header("X-BTZ-TOKEN", token)
                .post(okhttp3.RequestBody.create("{\"from_account_id\":" + main + ",\"to_account_id\":" + futures
                        + ",\"product_id\":\"USDT\",\"amount\":1000}", okhttp3.MediaType.get("application/json"))).build()).execute().close();

        app.launch(3000);
        app.tap("btn_get_start");
        app.settle(3000);
        assertTrue(app.tap("ETH/USDT"));
        app.settle(2000);
        // Buy with no amount: the exchange refuses it and nothing opens.
        assertTrue(app.tap("btn_place"));
        app.settle(2000);
        assertEquals(0, position("ETHUSDT").signum());

        // 230 USDT at the limit price 2300 (the last price) is 0.1 ETH, filled at the mark.
        View amount = app.find("field_amount");
        ((EditText) amount.findViewById(context.getResources().getIdentifier("text_field", "id", context.getPackageName()))).setText("230");
        app.settle(500);
        assertTrue(app.tap("btn_place"));
        app.settle(3000);
        assertEquals(0, new java.math.BigDecimal("0.1").compareTo(position("ETHUSDT")));
        assertTrue(app.screen(), app.screen().contains("title: Positions (1)"));

        // Close it from its row: the whole size typed, at the market.
        assertTrue(app.tap("btn_close_position"));
        assertTrue(app.type("edt_size", "0.1"));
        assertTrue(app.tap("confirm"));
        app.settle(3000);
        assertEquals(0, position("ETHUSDT").signum());
        // The 1000 USDT left spot; the futures wallet paid the taker fee on both trades.
        assertEquals(0, new java.math.BigDecimal("9000").compareTo(usdt(token, main)));
        java.math.BigDecimal left = usdt(token, futures);
        assertTrue(left.toPlainString(), left.compareTo(new java.math.BigDecimal("1000")) < 0 && left.compareTo(new java.math.BigDecimal("999")) > 0);
    }
}
