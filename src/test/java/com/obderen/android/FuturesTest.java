package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;

/**
 * Futures trading: from the start, a futures pair picked on the home screen fills the futures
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

        // The chart page (the toolbar's chart mode): its Sell leaves it for the order form on the sell side.
        ui.HomeFragment home = ((com.obderen.android.MainActivity) app.top()).getHome();
        home.setFuturesMode(true, false);
        app.settle(1500);
        home.getFuturesFragment().binding.btnSell.performClick();
        app.settle(1500);
        assertTrue(app.tap("btn_understood")); // the futures risk warning, as the chart's Buy shows it
        assertTrue(app.screen(), !home.getFuturesShown() && text("btn_place").equals("Sell"));
        // The chart's market list takes a ticker list delivered again (here only its first market).
        app.futures2.FuturesDropdownFragment dropdown = (app.futures2.FuturesDropdownFragment) home.getFuturesFragment()
                .getChildFragmentManager().findFragmentById(home.getFuturesFragment().binding.instruments.getId());
        assertTrue(dropdown.adapter.getItemCount() > 1);
        new app.futures2.LoadDropdownAdapter(dropdown).invoke(new java.util.ArrayList<>(dropdown.adapter.getItems().subList(0, 1)));
        assertEquals(1, dropdown.getBinding().list.getAdapter().getItemCount());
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
        int[] accounts = fundFutures("futures@example.com");
        int main = accounts[0], futures = accounts[1];
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();

        app.launch(3000);
        app.tap("btn_get_start");
        app.settle(3000);
        assertTrue(app.tap("ETH/USDT"));
        app.settle(2000);
        // 230 USDT at the limit price 2300 (the last price) is 0.1 ETH, filled at the mark. Place asks
        // for a confirmation of the order's figures: its Cancel places nothing, its Confirm places it.
        View amount = app.find("field_amount");
        EditText amountText = amount.findViewById(context.getResources().getIdentifier("text_field", "id", context.getPackageName()));
        amountText.setText("23000"); // 10 ETH at 20x: a cost of 1,000 or more reads grouped, not 0.00
        app.settle(500);
        assertTrue(app.tap("btn_place"));
        assertEquals("Review your long order", text("txt_header"));
        assertEquals("2,300.00 USDT", text("entry_price"));
        assertEquals("1,150.00 USDT", text("total_cost"));
        assertTrue(app.tap("cancel"));
        app.settle(2000);
        assertEquals(0, position("ETHUSDT").signum());
        amountText.setText("230");
        app.settle(500);
        assertTrue(app.tap("btn_place"));
        assertEquals("Position size 0.1 (ETH) (about 230.00 USDT)", text("amount"));
        assertTrue(app.tap("confirm"));
        app.settle(3000);
        assertTrue(app.screen(), app.find("txt_header") == null); // the confirmation closed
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

    /** A user signed in by the stored gateway user (the app fetches its futures key at start) with 1000 USDT moved to futures; the futures screen of ETH/USDT open. */
    private void openFuturesFunded(String email) throws Exception {
        server.setPrice("ETHUSDT", "2300"); // another test of the class may have moved it
        fundFutures(email);
        app.launch(3000);
        app.tap("btn_get_start");
        assertTrue(app.screen(), waitFor("ETH/USDT"));
        assertTrue(app.tap("ETH/USDT"));
        app.settle(2000);
    }

    private String token;

    /** Signs the user in as the stored gateway user (the app takes the futures account from it) and moves 1000 USDT from spot to futures; the spot and futures account ids. */
    private int[] fundFutures(String email) throws Exception {
        token = SignedInUser.signIn(server, email);
        String me = SignedInUser.me(server, token);
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit().putString("OBDEREN_USER", me).commit();
        return SignedInUser.moveToFutures(server, token, me, "1000");
    }

    @Test
    public void transferMovesTheAmountAndRefusesMoreThanTheBalance() throws Exception {
        openFuturesFunded("transfer@example.com");
        int main = com.obderen.android.utils.GeneralHelper.INSTANCE.getObderenAccountIdOrNull(1);
        int futures = com.obderen.android.utils.GeneralHelper.INSTANCE.getObderenAccountIdOrNull(5);
        assertTrue(app.tap("transfer"));
        // The futures wallet's 1000 USDT is listed as what can be moved.
        assertTrue(app.screen(), waitFor("1,000.00 USDT"));
        assertEquals("Global - Futures", text("txtWalletFrom"));
        // Swapped, the spot wallet's own USDT (9000 left) is listed, not the futures balance; back again.
        assertTrue(app.tap("transferIcon"));
        assertTrue(app.screen(), waitFor("tvAmount: 9,000.00 USDT"));
        assertEquals("USDT", text("txtCoin"));
        assertTrue(app.tap("transferIcon"));
        assertTrue(app.screen(), waitFor("tvAmount: 1,000.00 USDT"));
        assertTrue(app.type("txtCoin1", "2000"));
        assertTrue(app.screen(), waitFor("The amount is more than the available balance"));
        assertTrue(app.type("txtCoin1", "100"));
        assertTrue(app.tap("btnSubmit"));
        for (int i = 0; i < 40 && usdt(token, futures).compareTo(new java.math.BigDecimal("900")) != 0; i++) app.settle(500);
        assertEquals(0, new java.math.BigDecimal("900").compareTo(usdt(token, futures)));
        assertEquals(0, new java.math.BigDecimal("9100").compareTo(usdt(token, main)));
        // The receipt's Done leaves it: the form is not kept under it, whose state would open it again.
        assertTrue(app.screen(), waitFor("receipt_ref_no"));
        assertTrue(app.tap("btn_done"));
        for (int i = 0; i < 40 && app.screen().contains("receipt_ref_no"); i++) app.settle(500);
        assertTrue(app.screen(), !app.screen().contains("receipt_ref_no") && !app.screen().contains("txtWalletFrom"));
    }

    @Test
    public void typedAmountSendsTheQuantityAtTheSymbolsPrecision() throws Exception {
        openFuturesFunded("precision@example.com");
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // 343.5 USDT at 2300 is 0.14934... ETH: sent as 0.149 (ETH's quantity precision 3), as its estimate reads.
        ((EditText) app.find("field_amount").findViewById(context.getResources().getIdentifier("text_field", "id", context.getPackageName()))).setText("343.5");
        app.settle(500);
        assertTrue(app.tap("btn_place"));
        assertTrue(app.tap("chk_dont_show")); // Don't show again: the pair's next order is placed at once
        assertTrue(app.tap("confirm"));
        for (int i = 0; i < 40 && position("ETHUSDT").signum() == 0; i++) app.settle(500);
        assertEquals("0.149", position("ETHUSDT").stripTrailingZeros().toPlainString());
        ((EditText) app.find("field_amount").findViewById(context.getResources().getIdentifier("text_field", "id", context.getPackageName()))).setText("230");
        app.settle(500);
        assertTrue(app.tap("btn_place")); // no confirmation this time
        assertTrue(app.screen(), app.find("txt_header") == null);
        for (int i = 0; i < 40 && position("ETHUSDT").compareTo(new java.math.BigDecimal("0.249")) != 0; i++) app.settle(500);
        assertEquals("0.249", position("ETHUSDT").stripTrailingZeros().toPlainString());
    }

    /** A user of KYC level 0 is asked for the KYC at the futures check; verified since, the transfer opens. */
    @Test
    public void unverifiedUserIsAskedForTheKycAndOnceVerifiedTheTransferOpens() throws Exception {
        logIn("kycfutures@example.com", "Passw0rd!x");
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        String token = context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getString("SHARED_TOKEN", null);
        // The KYC is approved on the server after the app read the account (level 0).
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "/gateway.exchange.example/api/kyc/notification")
                .header("X-BTZ-TOKEN", token).post(okhttp3.RequestBody.create("{\"status\":\"approved\"}", okhttp3.MediaType.get("application/json")))
                .build()).execute().close();
        assertTrue(app.screen(), waitFor("ETH/USDT"));
        assertTrue(app.tap("ETH/USDT"));
        app.waitFor("Identity verification"); // the futures page's KYC check, on the account as read
        assertTrue(app.tap("btn_cancel")); // the prompt's Cancel only closes it: no Security page
        app.settle(2000);
        assertTrue(((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("SecurityFragment") == null);
        assertTrue(app.tap("transfer")); // the check reads the account again: verified now
        assertTrue(app.screen(), waitFor("txtWalletFrom: Global - Futures"));
    }

    @Test
    public void logInThroughTheAppFetchesTheFuturesKey() throws Exception {
        logIn("key@example.com", "Passw0rd!x");
        for (int i = 0; i < 40 && com.obderen.android.core.data.SharedPrefUtil.getFuturesApiKeySecret() == null; i++) app.settle(500);
        kotlin.Pair<String, String> key = com.obderen.android.core.data.SharedPrefUtil.getFuturesApiKeySecret();
        assertTrue(String.valueOf(key), key != null && !key.getFirst().isEmpty() && !key.getSecond().isEmpty());
    }

    /** After a log-out, the next user's fills reach the futures page: the fee (0.092) is out of the available balance (1000 less 11.50 margin). */
    @Test
    public void nextUserAfterALogOutSeesTheFillInTheAvailableBalance() throws Exception {
        openFuturesFunded("first@example.com"); // its futures updates' stream opens
        for (int i = 0; i < 40 && com.obderen.android.core.data.SharedPrefUtil.getBinanceFuturesListenKey().isEmpty(); i++) app.settle(500);
        assertTrue(app.tap("navigation_account"));
        assertTrue(app.tap("txtLogout"));
        app.settle(5000);
        openFuturesFunded("next@example.com");
        openPosition();
        assertTrue(app.screen(), waitFor("available_balance: 988.40 USDT"));
    }

    /** Waits up to about 20 s until the screen shows the text. */
    private boolean waitFor(String text) throws Exception {
        for (int i = 0; i < 40 && !app.screen().contains(text); i++) {
            app.settle(500);
        }
        return app.screen().contains(text);
    }

    /** Buys 0.1 ETH (230 USDT at 2300) from the trade page and waits for its position row. */
    private void openPosition() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        View amount = app.find("field_amount");
        ((EditText) amount.findViewById(context.getResources().getIdentifier("text_field", "id", context.getPackageName()))).setText("230");
        app.settle(500);
        assertTrue(app.tap("btn_place"));
        assertTrue(app.tap("confirm"));
        assertTrue(app.screen(), waitFor("title: Positions (1)"));
    }

    /** The futures screen's own fragment (the chart page has a toolbar of its own). */
    private static futures.ui.FuturesFragment futuresFragment(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof futures.ui.FuturesFragment) return (futures.ui.FuturesFragment) f;
            futures.ui.FuturesFragment in = futuresFragment(f.getChildFragmentManager());
            if (in != null) return in;
        }
        return null;
    }

    private static String positionField(String symbol, String field) throws Exception {
        kotlin.Pair<String, String> key = com.obderen.android.core.data.SharedPrefUtil.getFuturesApiKeySecret();
        String query = "symbol=" + symbol + "&timestamp=" + System.currentTimeMillis() + "&recvWindow=5000";
        query += "&signature=" + com.obderen.android.utils.GeneralHelper.INSTANCE.hmacSha256(query, key.getSecond());
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + "/fapi.binance.com/fapi/v2/positionRisk?" + query)
                .header("X-MBX-APIKEY", key.getFirst()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonArray().get(0).getAsJsonObject()
                    .get(field).getAsString();
        }
    }

    @Test
    public void leverageChosenOnTheTradePageReachesTheServer() throws Exception {
        openFuturesFunded("leverage@example.com");
        // The multiplier opens the leverage dialog once the positions are in (before, the transfer hint).
        for (int i = 0; i < 20 && app.find("txt_leverage") == null; i++) {
            if (app.find("parent_btn") != null) app.tap("parent_btn");
            app.tap("txt_multiplier");
        }
        assertEquals("20x", text("txt_leverage"));
        assertTrue(app.tap("10x"));
        assertTrue(app.tap("confirm"));
        assertTrue(app.screen(), waitFor("txt_multiplier: 10x"));
        assertEquals("10", positionField("ETHUSDT", "leverage"));
    }

    @Test
    public void takeProfitAndStopLossThenCloseAll() throws Exception {
        openFuturesFunded("tpsl@example.com");
        openPosition();
        server.setPrice("ETHUSDT", "2400"); // the mark moves off the entry: the estimates still count from 2300
        assertTrue(app.screen(), waitFor("txt_mark_price: 2,400.00 USDT"));
        assertTrue(app.tap("btn_stop_profit_loss"));
        assertTrue(app.type("edt_take_profit", "2500"));
        assertTrue(app.type("edt_stop_loss", "2100"));
        // 0.1 ETH long from 2300: +20 at 2500, -20 at 2100.
        assertTrue(app.screen(), waitFor("Estimated PNL: 20.00 USDT"));
        assertTrue(app.screen().contains("Estimated PNL: -20.00 USDT"));
        assertTrue(app.tap("confirm"));
        assertTrue(app.screen(), waitFor("title: Open orders (2)")); // the take-profit and stop-loss orders
        // Set again: the position's old pair is cancelled, the new one replaces it.
        assertTrue(app.tap("btn_stop_profit_loss"));
        assertTrue(app.type("edt_take_profit", "2600"));
        assertTrue(app.type("edt_stop_loss", "2200"));
        assertTrue(app.tap("confirm"));
        assertTrue(app.screen(), waitFor("Take Profit / Stop Loss updated"));
        app.settle(3000);
        assertTrue(app.screen(), app.screen().contains("title: Open orders (2)"));

        assertTrue(app.tap("close_all_active_position"));
        assertTrue(app.tap("confirm"));
        assertTrue(app.screen(), waitFor("You have no open positions."));
        assertEquals(0, position("ETHUSDT").signum());
        assertTrue(app.screen(), waitFor("title: Open orders\n")); // its orders went with it
    }

    @Test
    public void reduceOnlySellLargerThanTheLongIsRefusedAndOneWithinItReducesIt() throws Exception {
        openFuturesFunded("reduce@example.com");
        openPosition(); // long 0.1 ETH
        assertTrue(app.tap("tab_sell"));
        assertTrue(app.tap("chk_reduce")); // a sell reduces the long: the box stays checked
        assertTrue(((com.obderen.android.ui.custom.ObderenCheckBox) app.find("chk_reduce")).checked);
        // 460 USDT at 2300 is 0.2 ETH, twice the position: refused before any confirmation, nothing placed.
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ((EditText) app.find("field_amount").findViewById(context.getResources().getIdentifier("text_field", "id", context.getPackageName()))).setText("460");
        app.settle(500);
        assertTrue(app.tap("btn_place"));
        assertTrue(app.screen(), waitFor("Reduce-only quantity is too large"));
        assertTrue(app.find("txt_header") == null);
        app.settle(2000);
        assertEquals(0, new java.math.BigDecimal("0.1").compareTo(position("ETHUSDT")));
        // 115 USDT is 0.05 ETH, within the long: it reduces it.
        ((EditText) app.find("field_amount").findViewById(context.getResources().getIdentifier("text_field", "id", context.getPackageName()))).setText("115");
        app.settle(500);
        assertTrue(app.tap("btn_place"));
        assertEquals("Review your short order", text("txt_header"));
        assertTrue(app.tap("confirm"));
        for (int i = 0; i < 40 && position("ETHUSDT").compareTo(new java.math.BigDecimal("0.05")) != 0; i++) app.settle(500);
        assertEquals(0, new java.math.BigDecimal("0.05").compareTo(position("ETHUSDT")));
    }

    @Test
    public void sharedResultShowsThePosition() throws Exception {
        openFuturesFunded("share@example.com");
        openPosition();
        assertTrue(app.tap("share"));
        assertTrue(app.screen(), waitFor("coin: ETHUSDT Perpetual"));
        assertEquals("2,300.00", text("entry_price"));
        assertEquals("Long", text("side"));
    }

    /** The position row shows its figures (labels and values of its corners); the close dialog's 100% takes the whole size. */
    @Test
    public void positionRowShowsItsFiguresAndCloseAtHundredPercentClosesIt() throws Exception {
        openFuturesFunded("closeall@example.com");
        openPosition();
        assertTrue(app.screen(), waitFor("bottom_left: 2,300.00")); // the entry price
        assertTrue(app.screen(), app.screen().contains("top_left: Entry price"));
        assertTrue(app.tap("btn_close_position"));
        assertTrue(app.tap("amount_100"));
        assertEquals("0.100", text("edt_size"));
        assertTrue(app.tap("confirm"));
        for (int i = 0; i < 40 && position("ETHUSDT").signum() != 0; i++) app.settle(500);
        assertEquals(0, position("ETHUSDT").signum());
    }

    @Test
    public void orderAndTradeHistoryShowTheFill() throws Exception {
        openFuturesFunded("history@example.com");
        openPosition();
        assertTrue(app.tap("order_history"));
        assertTrue(app.screen(), waitFor("txt_status: Filled"));
        assertTrue(app.screen().contains("txt_side_order: Buy / Limit"));
        assertTrue(app.screen(), app.screen().contains("txt_amount: 230.0000 / 230.0000 USDT")); // filled / ordered, their value in USDT
        assertTrue(app.tap("trade_history"));
        assertTrue(app.screen(), waitFor("txt_role: Taker"));
        assertTrue(app.screen().contains("txt_price: 2,300.00 USDT"));
        assertTrue(app.screen(), app.screen().contains("txt_filled: 0.1000 ETH"));
    }

    @Test
    public void pairNameOnTheFuturesToolbarOpensTheLeaderboard() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start");
        assertTrue(app.screen(), waitFor("ETH/USDT"));
        assertTrue(app.tap("ETH/USDT"));
        app.settle(1500);
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        futures.ui.FuturesFragment futures = futuresFragment(((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager());
        futures.getView().findViewById(context.getResources().getIdentifier("rlSelectPair", "id", context.getPackageName())).performClick();
        for (int i = 0; i < 40 && findLeaderboard() == null; i++) {
            app.settle(500);
        }
        assertTrue(app.screen(), findLeaderboard() != null && findLeaderboard().isVisible());
    }

    private app.futures2.FuturesLeaderboardFragment findLeaderboard() {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof app.futures2.FuturesLeaderboardFragment) return (app.futures2.FuturesLeaderboardFragment) f;
        }
        return null;
    }
}
