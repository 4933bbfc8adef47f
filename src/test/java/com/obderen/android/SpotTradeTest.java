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
 * Spot trading: a signed-in user with the sign-up credit taps Buy on the spot chart, the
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
        signedIn(EMAIL);
    }

    void signedIn(String email) throws Exception {
        ap("RegisterNewUser", "{\"UserInfo\":{\"UserName\":\"" + email + "\",\"Email\":\"" + email + "\",\"passwordHash\":\"" + PASS + "\"}}");
        JsonObject auth = ap("WebAuthenticateUser", "{\"UserName\":\"" + email + "\",\"Password\":\"" + PASS + "\"}");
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

    /** A signed-in user holding 0.02 BTC (bought outside the app), on the spot page's Sell form. */
    void openSellHolding(String email) throws Exception {
        signedIn(email);
        asUser("SendOrder", "{\"OMSId\":1,\"AccountId\":" + SharedPrefs.getAccountId()
                + ",\"Symbol\":\"BTCUSDT\",\"Side\":\"Buy\",\"OrderType\":\"Market\",\"Quantity\":0.02,\"TimeInForce\":1}");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(tapOnSpot("btnSell"));
        app.settle(2000);
    }

    /** A market sell asks its fee for the sell side: the exchange charges it in the quote (USDT), not in the BTC sold. */
    @Test
    public void marketSellQuotesItsFeeInTheQuote() throws Exception {
        openSellHolding("seller@example.com");
        assertTrue(app.type("etSecond", "0.01"));
        app.settle(3000);
        android.widget.TextView fee = (android.widget.TextView) in(in(page(com.obderen.android.ui.CryptoBuyMarketFragment.class), "fee"), "value");
        assertEquals(app.screen(), "0.859140 USDT", fee.getText().toString()); // 0.2% of 0.01 BTC at the best bid, 42,957
        // Its net: the BTC with the quantity's decimals, the USDT with the price's; confirmed at the best bid, and filled.
        android.widget.TextView net = (android.widget.TextView) in(in(page(com.obderen.android.ui.CryptoBuyMarketFragment.class), "net"), "value");
        assertTrue(app.screen(), net.getText().toString().matches("0\\.01000 BTC for 42[0-9]\\.[0-9]{2} USDT"));
        assertTrue(app.tap("btnBuySell"));
        app.waitFor("price: 42,957.00 USDT");
        assertTrue(app.tap("btn_confirm"));
        app.waitFor("Your order is filled");
    }

    /** Limit and stop sells ask their fee for the sell side (in the quote, USDT); their net shows the BTC with the quantity's decimals, the USDT with the price's. */
    @Test
    public void limitAndStopSellsQuoteTheirFeeInTheQuote() throws Exception {
        openSellHolding("limitseller@example.com");
        for (String type : new String[] {"Limit", "Stop"}) {
            assertTrue(app.tap(type));
            app.settle(1500);
            android.view.View form = page(type.equals("Limit") ? com.obderen.android.ui.CryptoBuyLimitFragment.class : com.obderen.android.ui.CryptoBuyStopFragment.class);
            ((android.widget.EditText) in(form, "etSecond")).setText("44000");
            ((android.widget.EditText) in(form, "etFirst")).setText("0.01");
            app.settle(3000);
            String fee = ((android.widget.TextView) in(in(form, "fee"), "value")).getText().toString();
            String net = ((android.widget.TextView) in(in(form, "net"), "value")).getText().toString();
            assertTrue(type + ": " + fee, fee.matches("0\\.[0-9]+ USDT")); // 0.1% or 0.2% of 440 USDT
            assertTrue(type + ": " + net, net.matches("0\\.01000 BTC for 43[0-9]\\.[0-9]{2} USDT"));
        }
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
        assertTrue(tapOnSpot("btnExpandChart")); // the full-screen chart is in no file: the tap leaves the spot page as it is
        assertTrue(tapOnSpot("btnBuy"));
        app.settle(2000);
        String screen = app.screen();
        assertTrue(screen, screen.contains("title: Buy BTC/USDT"));
        assertTrue(screen, screen.contains("available_balance: 10,000"));
        assertTrue(app.type("etFirst", "100"));
        app.settle(1500);
        // The amount field is the USDT one, the quantity field the BTC one; the fee is on the quantity (0.2% of 0.00232 BTC).
        screen = app.waitFor("value: 0.00000464 BTC");
        assertTrue(screen, screen.contains("firstWrap: USDT") && screen.contains("secondWrap: BTC"));
        assertTrue(app.tap("btnBuySell"));
        app.settle(1500);
        screen = app.screen(); // the confirmation: side, type, quantity at the best offer
        assertTrue(screen, screen.contains("action_buy_sell: Buy"));
        assertTrue(screen, screen.contains("order_side_icon: Market"));
        assertTrue(screen, screen.contains("0.00232 BTC"));
        app.waitFor("price: 43,043.00 USDT"); // the best offer, which the form's 500 ms update writes on the open confirmation
        assertTrue(app.tap("btn_confirm"));
        app.settle(3000);
        assertEquals(0, new BigDecimal("9900").compareTo(held("USDT").setScale(0, java.math.RoundingMode.HALF_UP)));
        assertTrue(held("BTC").signum() > 0);
    }

    /** The user's orders on the stand-in server: its open orders, or its whole order history. */
    com.google.gson.JsonArray orders(String fn) throws Exception {
        OkHttpClient http = new OkHttpClient();
        Request req = new Request.Builder().url(server.url() + "/api.trading.example/ap/" + fn)
                .header("aptoken", SharedPrefUtil.getSharedToken())
                .post(RequestBody.create("{\"OMSId\":1,\"AccountId\":" + SharedPrefs.getAccountId() + "}", MediaType.get("application/json"))).build();
        try (Response r = http.newCall(req).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonArray();
        }
    }

    @Test
    public void limitBuyRestsInOpenOrdersAndIsCanceled() throws Exception {
        signedIn("limit@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(tapOnSpot("btnBuy"));
        app.settle(2000);
        assertTrue(app.tap("Limit"));
        app.settle(1500);
        android.view.View limit = page(com.obderen.android.ui.CryptoBuyLimitFragment.class);
        // A price without an amount: the order button stays off.
        ((android.widget.EditText) in(limit, "etSecond")).setText("40000");
        app.settle(1500);
        assertTrue(!in(limit, "btnBuySell").isEnabled());
        ((android.widget.EditText) in(limit, "etFirst")).setText("0.01");
        app.settle(1500);
        in(limit, "btnBuySell").performClick();
        app.settle(1500);
        String screen = app.screen(); // the confirmation: a limit buy of 0.01 BTC at 40,000 for 400 USDT
        assertTrue(screen, screen.contains("order_side_icon: Limit"));
        assertTrue(screen, screen.contains("transaction_cost: 400.00 USDT"));
        assertTrue(app.tap("btn_confirm"));
        app.waitFor("Your order is placed"); // it rests on the book: placed, not filled
        com.google.gson.JsonArray open = orders("GetOpenOrders");
        assertEquals(open.toString(), 1, open.size());
        JsonObject order = open.get(0).getAsJsonObject();
        assertEquals("Limit", order.get("OrderType").getAsString());
        assertEquals(0, new BigDecimal("40000").compareTo(order.get("Price").getAsBigDecimal()));
        assertEquals(0, new BigDecimal("0.01").compareTo(order.get("Quantity").getAsBigDecimal()));
        // The markets page's Orders opens the open orders; the row shows the order's details.
        app.tap("tab_market");
        app.settle(1500);
        assertTrue(app.tap("viewOrderClick"));
        app.settle(2000);
        screen = app.screen();
        assertTrue(screen, screen.contains("txt_order_instrument_name: BTC/USDT"));
        assertTrue(screen, screen.contains("txt_order_price: 40,000.00 USDT") && screen.contains("txt_order_quantity: 0.01000 BTC"));
        assertTrue(app.tap("txt_order_instrument_name"));
        app.settle(2000);
        screen = app.screen();
        assertTrue(screen, screen.contains("value: Limit"));
        assertTrue(screen, screen.contains("value: 40,000.00 USDT"));
        // Cancel order, then yes in the confirmation: the exchange has it canceled.
        assertTrue(app.tap("Cancel order"));
        app.settle(1500);
        assertTrue(app.tap("rightBtn"));
        app.settle(3000);
        assertEquals(0, orders("GetOpenOrders").size());
        JsonObject done = orders("GetOrderHistory").get(0).getAsJsonObject();
        assertEquals("Canceled", done.get("OrderState").getAsString());
    }

    @Test
    public void stopBuyWaitsForItsPriceThenFills() throws Exception {
        signedIn("stop@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(tapOnSpot("btnBuy"));
        app.settle(2000);
        assertTrue(app.tap("Stop"));
        app.settle(1500);
        android.view.View stop = page(com.obderen.android.ui.CryptoBuyStopFragment.class);
        ((android.widget.EditText) in(stop, "etSecond")).setText("45000");
        ((android.widget.EditText) in(stop, "etFirst")).setText("0.01");
        app.settle(1500);
        // Nothing is held yet: the hold line shows 0, not the available 10,000.
        assertEquals("0 USDT", ((android.widget.TextView) in(stop, "hold")).getText().toString());
        // Its total and the fee the form asks for (the amount and price watchers).
        assertEquals("450.00000 USDT", ((android.widget.TextView) in(in(stop, "order_total"), "value")).getText().toString());
        assertTrue(((android.widget.TextView) in(in(stop, "fee"), "value")).getText().toString().matches("0\\.0000[0-9]+ BTC"));
        in(stop, "btnBuySell").performClick();
        app.settle(1500);
        String screen = app.screen(); // the confirmation: a stop buy of 0.01 BTC at 45,000
        assertTrue(screen, screen.contains("order_side_icon: Stop"));
        assertTrue(screen, screen.contains("45,000.00 USDT"));
        assertTrue(app.tap("btn_confirm"));
        app.waitFor("Your order is placed");
        // The stop buy rests on the exchange until the price reaches 45,000, then buys at the market.
        com.google.gson.JsonArray open = orders("GetOpenOrders");
        assertEquals(open.toString(), 1, open.size());
        assertEquals(0, new BigDecimal("45000").compareTo(open.get(0).getAsJsonObject().get("StopPrice").getAsBigDecimal()));
        assertEquals(0, held("BTC").signum());
        server.setPrice("BTCUSDT", "46000");
        try {
            assertEquals(0, orders("GetOpenOrders").size());
            assertEquals("FullyExecuted", orders("GetOrderHistory").get(0).getAsJsonObject().get("OrderState").getAsString());
            assertTrue(held("BTC").signum() > 0);
        } finally {
            server.setPrice("BTCUSDT", "43000"); // the other tests' reference price
        }
    }

    /** A call on the stand-in's exchange gateway in the signed-in user's session. */
    String asUser(String fn, String json) throws Exception {
        Request req = new Request.Builder().url(server.url() + "/api.trading.example/ap/" + fn)
                .header("aptoken", SharedPrefUtil.getSharedToken())
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void filledOrderLeavesNoOpenOrders() throws Exception {
        signedIn("filled@example.com");
        // A market buy of 0.01 BTC on the exchange (as the order form sends it): filled at the best offer.
        asUser("SendOrder", "{\"OMSId\":1,\"AccountId\":" + SharedPrefs.getAccountId()
                + ",\"Symbol\":\"BTCUSDT\",\"Side\":\"Buy\",\"OrderType\":\"Market\",\"Quantity\":0.01,\"TimeInForce\":1}");
        assertEquals("FullyExecuted", orders("GetOrderHistory").get(0).getAsJsonObject().get("OrderState").getAsString());
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        // The spot page's badge counts the user's open orders (none), not the exchange's instruments.
        app.waitFor("orderCount: 0");
        app.tap("tab_market");
        app.settle(1500);
        assertTrue(app.tap("viewOrderClick"));
        app.waitFor("txtNoOrders: No open orders");
    }

    @Test
    public void spotChartLoadsThePairsChartPage() throws Exception {
        signedIn("chart@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        // The spot page's chart is a web page for the selected pair (BTC/USDT), without its tool bars.
        String url = null;
        for (int waited = 0; url == null && waited < 20000; waited += 500) {
            android.webkit.WebView web = spotPage() == null ? null : firstWebView(spotPage());
            url = web == null ? null : org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
            if (url == null) app.settle(500);
        }
        assertEquals("https://charts-test.exchange.example/standalone-tv-chart-mobile/BTCUSDT?tool=false", url);
    }

    static android.webkit.WebView firstWebView(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = firstWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The view of the first fragment of that type in the screen. */
    android.view.View page(Class<?> type) {
        for (androidx.fragment.app.Fragment f : all(((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager())) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    static java.util.List<androidx.fragment.app.Fragment> all(androidx.fragment.app.FragmentManager fm) {
        java.util.List<androidx.fragment.app.Fragment> out = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            out.add(f);
            if (f.isAdded()) out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }

    static android.view.View in(android.view.View page, String id) {
        return page.findViewById(page.getResources().getIdentifier(id, "id", page.getContext().getPackageName()));
    }

    /** Order book: a limit buy resting on the stand-in's book shows as a bid row of the spot page's book. */
    @Test
    public void restingLimitOrderShowsInSpotOrderBook() throws Exception {
        signedIn("book@example.com");
        OkHttpClient http = new OkHttpClient();
        Request req = new Request.Builder().url(server.url() + "/api.trading.example/ap/SendOrder")
                .header("aptoken", SharedPrefUtil.getSharedToken())
                .post(RequestBody.create("{\"OMSId\":1,\"AccountId\":" + SharedPrefs.getAccountId() + ",\"InstrumentId\":"
                        + SharedPrefs.getSelectedInstrument().getInstrumentId() + ",\"Side\":0,\"OrderType\":2,\"Quantity\":0.0123,\"LimitPrice\":42950.5}",
                        MediaType.get("application/json"))).build();
        try (Response r = http.newCall(req).execute()) {
            assertTrue(r.body().string().contains("Accepted"));
        }
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.tap("tab_futures"); // the tabs' price feeds start with a trading page (InstrumentViewModel.subscribeToUpdates)
        // The spot page's bid list (fragment_orderbook's listBid): each of its rows as its adapter draws it, by price.
        String rows = "";
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !rows.contains("42,950.50"); app.settle(1000)) {
            androidx.recyclerview.widget.RecyclerView bids = (androidx.recyclerview.widget.RecyclerView) in(spotPage(), "listBid");
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = bids.getAdapter();
            rows = "";
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(bids, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                rows += ((android.widget.TextView) in(row.itemView, "txtPriceBid")).getText() + "; ";
            }
        }
        assertTrue(rows, rows.contains("42,950.50"));
    }

    /**
     * History and details: a filled market buy and a canceled limit buy show on the orders
     * screen's Completed tab (the exchange's order history), and the filled one's row opens its details.
     */
    @Test
    public void completedOrdersShowInHistoryAndOpenTheirDetails() throws Exception {
        signedIn("history@example.com");
        String account = "{\"OMSId\":1,\"AccountId\":" + SharedPrefs.getAccountId();
        asUser("SendOrder", account + ",\"Symbol\":\"BTCUSDT\",\"Side\":\"Buy\",\"OrderType\":\"Market\",\"Quantity\":0.01,\"TimeInForce\":1}");
        String limit = asUser("SendOrder", account + ",\"Symbol\":\"BTCUSDT\",\"Side\":\"Buy\",\"OrderType\":\"Limit\",\"Quantity\":0.02,\"LimitPrice\":40000,\"TimeInForce\":1}");
        asUser("CancelOrder", account + ",\"OrderId\":" + JsonParser.parseString(limit).getAsJsonObject().get("OrderId") + "}");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.tap("tab_market");
        assertTrue(app.tap("viewOrderClick"));
        app.waitFor("text1: Completed");
        assertTrue(app.tap("Completed"));
        String screen = app.waitFor("txt_cancel_order: Canceled");
        assertTrue(screen, screen.contains("txt_order_quantity: 0.01000 BTC")); // the filled one
        assertTrue(screen, screen.contains("txt_order_price: 43,043.00 USDT")); // at its average price (its Price is 0)
        assertTrue(app.tap("0.01000 BTC"));
        // Its details: a market order filled at the stand-in's best offer, with Close only.
        screen = app.waitFor("value: Market");
        assertTrue(screen, screen.contains("value: 43,043.00 USDT per BTC"));
        assertTrue(screen, screen.contains("value: 430.43 USDT")); // its Total: 0.01 BTC at 43,043
        assertTrue(screen, screen.contains("btnClose: Close"));
    }

    /** An open order's own Cancel on the orders screen asks first, over that screen, and cancels it. */
    @Test
    public void openOrdersRowCancelAsksThenCancels() throws Exception {
        signedIn("rowcancel@example.com");
        asUser("SendOrder", "{\"OMSId\":1,\"AccountId\":" + SharedPrefs.getAccountId() + ",\"Symbol\":\"BTCUSDT\",\"Side\":\"Buy\",\"OrderType\":\"Limit\",\"Quantity\":0.02,\"LimitPrice\":40000,\"TimeInForce\":1}");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.tap("tab_market");
        assertTrue(app.tap("viewOrderClick"));
        app.waitFor("txt_order_quantity: 0.02000 BTC");
        assertTrue(app.tap("btn_cancel_order"));
        app.settle(1500);
        assertTrue(app.tap("rightBtn"));
        app.settle(3000);
        assertEquals(0, orders("GetOpenOrders").size());
    }

    /** A market buy over the balance: the exchange refuses it, and the form says why. */
    @Test
    public void marketBuyOverTheBalanceShowsTheRefusal() throws Exception {
        signedIn("over@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(tapOnSpot("btnBuy"));
        app.settle(2000);
        assertTrue(app.type("etFirst", "20000"));
        app.settle(1500);
        assertTrue(app.tap("btnBuySell"));
        app.settle(1500);
        assertTrue(app.tap("btn_confirm"));
        app.waitFor("Insufficient funds");
    }

    /** From a fresh start: no pair chosen yet, the spot page's Buy opens the order form on the first spot pair. */
    @Test
    public void spotBuyWithNoPairChosenOpensOnTheFirstPair() throws Exception {
        signedIn("fresh@example.com");
        SharedPrefs.setSelectedInstrument(null); // no pair chosen in an earlier run
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(tapOnSpot("btnBuy"));
        String screen = app.waitFor("title: Buy BTC/USDT");
        assertTrue(screen, screen.contains("firstWrap: USDT"));
    }

}
