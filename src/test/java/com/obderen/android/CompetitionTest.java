package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import java.io.File;
import java.time.Duration;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

/**
 * Job 18, trading competition: from the start, the home menu's Leaderboard opens the competition's
 * ranking page, and the page's share call (nativeApp.sendSharing, a web page callback) opens the
 * app's ranking result card, which the app shares as an image (a chooser over an image send through
 * the app's FileProvider).
 */
public class CompetitionTest extends JobTest {
    @Test
    public void menuLeaderboardOpensTheRankingPage() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(3000); // the product configuration brings the menu's shortcuts
        assertTrue("the menu offers the leaderboard:\n" + app.screen(), app.tap("Leaderboard"));
        app.settle(2000);
        WebView page = (WebView) app.find("webview");
        assertTrue("the competition page is shown:\n" + app.screen(), page != null && page.isShown());
        assertEquals("https://plus.trading.example/leaderboard?l=en", shadowOf(page).getLastLoadedUrl());

        // The page shares the user's ranking through the app's bridge: the app opens its result
        // card with the rank, tier, PnL and comparison the page sent, then shares it and closes it.
        Object bridge = shadowOf(page).getJavascriptInterface("nativeApp");
        bridge.getClass().getMethod("sendSharing", String.class).invoke(bridge,
                "{\"rankingInfo\":{\"rank\":\"12\",\"tier\":\"gold\",\"pnl\":\"5.1\"},\"higherThanText\":\"Better than 80% of traders\"}");
        String card = null;
        Intent chooser = null;
        Application application = RuntimeEnvironment.getApplication();
        // The card shows for a moment of the app's clock: run the clock in small steps, reading
        // the screen at each, until the share intent comes (up to about 20 s).
        for (long waited = 0; chooser == null && waited < 20_000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            String shown = cardTexts();
            if (shown != null) {
                card = shown;
            }
            for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                    chooser = next;
                }
            }
        }
        assertNotNull("the ranking card was shown:\n" + app.screen(), card);
        assertEquals("12 +5.1% Better than 80% of traders", card);
        assertNotNull("the card was shared", chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obderen.android.gl.fileprovider", image.getAuthority());
        File file = new File(application.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "layout.png");
        assertTrue("the shared card image", file.length() > 0);
    }

    /**
     * The simulator's invitation, from the home menu's Simulator: Start stays off until the consent
     * box is ticked; Start registers the user for the active season (the config's agreement first)
     * and opens the user's competition profile. The page's own join (nativeApp.startMivaTo) then
     * asks again through the identity-check dialog, and the server refuses a second registration.
     */
    @Test
    public void simulatorRegistersAfterTheConsentAndASecondRegistrationIsRefused() throws Exception {
        logIn("simulator@test.example", "Secret#123");
        // The shortcut answers once the simulator's config and the user's joined status are in.
        for (int waited = 0; waited < 20_000 && !app.screen().contains("I agree to the trading simulator terms"); waited += 500) {
            app.tap("Simulator");
            app.settle(500);
        }
        app.waitFor("I agree to the trading simulator terms");
        assertFalse("Start is off before the consent", app.find("btn_start_mock_trading").isEnabled());
        assertTrue(app.tap("checkbox"));
        assertTrue("Start is on with the consent", app.find("btn_start_mock_trading").isEnabled());
        assertEquals("S1", SharedPrefUtil.getSavedActiveSeasonData().getKey()); // the config's season
        assertTrue(app.tap("btn_start_mock_trading"));
        WebView page = null;
        for (int waited = 0; waited < 20_000 && page == null; waited += 500) {
            app.settle(500);
            View found = app.find("webview");
            page = found instanceof WebView && found.isShown() ? (WebView) found : null;
        }
        assertNotNull("the competition profile opens:\n" + app.screen(), page);
        assertEquals("https://plus.trading.example/my-profile?l=en", shadowOf(page).getLastLoadedUrl());
        assertTrue(SharedPrefUtil.getBoolean("IS_REGISTER_MOCK_TRADE"));
        assertNotNull("the simulator account is kept", SharedPrefs.INSTANCE.getUserTradeModeData().getMockAccountId());

        Object bridge = shadowOf(page).getJavascriptInterface("nativeApp");
        bridge.getClass().getMethod("startMivaTo").invoke(bridge);
        app.waitFor("Identity verification is required by 15/01/27");
        assertTrue(app.tap("txt_proceed_torve_lio")); // "Proceed to the trade simulator" registers
        app.waitFor("Already registered");
        assertTrue("the refused second registration leaves the user registered", SharedPrefUtil.getBoolean("IS_REGISTER_MOCK_TRADE"));
    }

    /**
     * Once registered, the Simulator shortcut switches the app into simulation mode: the simulator's
     * session (the user's key signed with the simulator secret the registration issued), then its
     * account summary; the home screen then shows the simulator's portfolio. Entered after a markets
     * search and left with a trade page open, twice, it throws nothing and the live values come back.
     */
    @Test
    public void simulatorShortcutSwitchesToTheSimulatorAccountOnceRegistered() throws Exception {
        RxJavaPlugins.setErrorHandler(e -> { // what a subscriber with no error handler threw (on a phone the app closes)
            if (e instanceof io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException) thrown.add(e);
        });
        // Held before entering: 0.1 BTC on spot, and 1,000 of the sign-up's USDT moved to futures.
        signUpOnServer("simmode@test.example", "Secret#123");
        server.deposit("simmode@test.example", "BTC", "0.1");
        moveToFutures("simmode@test.example", "Secret#123", "1000");
        logIn("simmode@test.example", "Secret#123");
        String total = app.waitFor("wallet: 1"); // the live total once BTC is priced (past 10,000)
        for (int waited = 0; waited < 20_000 && !total.matches("(?s).*wallet: 1\\d,\\d{3}\\.\\d\\d.*"); waited += 500) {
            app.settle(500);
            total = app.screen();
        }
        total = total.substring(total.indexOf("wallet: ")).split("\n")[0];
        assertTrue(total, total.compareTo("wallet: 10,000.00") > 0);
        String futures = walletMenuRow("Futures");
        String available = futures.substring(futures.indexOf("wallet_amount: ") + "wallet_amount: ".length()) + " USDT";
        assertTrue(app.waitFor("available_balance: " + available), futures.contains("wallet_amount: 1,000.00")); // the futures page's
        // The markets search opened before entering (its page gone since).
        assertTrue(app.tap("tab_market"));
        assertTrue(app.tap("imgSearch"));
        app.top().onBackPressed();
        assertTrue(app.tap("tab_dashboard"));
        for (int waited = 0; waited < 20_000 && !app.screen().contains("I agree to the trading simulator terms"); waited += 500) {
            app.tap("Simulator");
            app.settle(500);
        }
        assertTrue(app.tap("checkbox"));
        assertTrue(app.tap("btn_start_mock_trading"));
        for (int waited = 0; waited < 20_000 && !(app.find("webview") != null && app.find("webview").isShown()); waited += 500) {
            app.settle(500);
        }
        app.top().onBackPressed(); // back home from the competition profile
        app.settle(1000);
        assertTrue("Back on the profile page returns to the app:\n" + app.screen(), app.top() != null && app.find("webview") == null);
        enterSimulator();
        Integer simulator = SharedPrefs.INSTANCE.getUserTradeModeData().getMockAccountId();
        assertEquals(Boolean.TRUE, SharedPrefUtil.isTorveLioState());
        assertEquals("the app trades on the simulator's account", simulator.intValue(), SharedPrefs.getAccountId());
        // the simulator's portfolio: its initial funds (10,000, a credit: no trades yet), no gain or loss
        assertTrue(app.waitFor("txt_port_amount: 10,000.00").contains("txt_pnl_amount: 0.00%"));
        // what its buys may spend: the simulator's remaining credit, read from the account's credit line
        for (int waited = 0; waited < 10_000 && SharedPrefUtil.getRemainingCredit().signum() == 0; waited += 500) app.settle(500);
        assertEquals(0, new java.math.BigDecimal("10000").compareTo(SharedPrefUtil.getRemainingCredit()));
        // A buy, then the Sell page open when leaving.
        assertTrue(app.tap("tab_market"));
        app.waitFor("ETH/USDS");
        assertTrue(app.tap("ETH/USDS"));
        assertTrue(app.tap("btnBuy"));
        assertTrue(app.type("etFirst", "1000"));
        assertTrue(app.tap("btnBuySell"));
        app.waitFor("lblConfirm: Confirm");
        assertTrue(app.tap("btn_confirm"));
        app.settle(3000);
        assertTrue(app.tap("btnSell"));
        // Back asks before leaving the simulator; its Confirm goes back to live trading.
        leaveSimulator();
        assertTrue(app.tap("tab_dashboard"));
        // The live home again: its card with the user's total in US Dollar, and the THB pairs listed (products,
        // instruments and assets loaded again).
        // The same total as before entering (its coins priced again), and the same futures balance.
        String live = app.waitFor(total);
        assertTrue(live, app.find("live_wallet_layout").isShown() && live.contains("txt_wallet_symbol: US Dollar"));
        app.waitFor("title: BTC/THB");
        assertEquals(futures, walletMenuRow("Futures"));
        app.waitFor("available_balance: " + available);

        // A second round trip, after a live Buy page closed by Back.
        assertTrue(app.tap("tab_market"));
        assertTrue(app.tap("BTC/THB"));
        assertTrue(app.tap("btnBuy"));
        app.top().onBackPressed();
        assertTrue(app.tap("tab_dashboard"));
        enterSimulator();
        leaveSimulator();
        app.waitFor(total);
        assertEquals(futures, walletMenuRow("Futures"));
        assertEquals("nothing thrown", "[]", thrown.toString());
    }

    private final java.util.List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();

    @org.junit.After
    public void resetRxErrors() {
        RxJavaPlugins.reset();
    }

    /** The home menu's Simulator, tapped until the app is in simulation mode (once registered, its session and account loaded). */
    private void enterSimulator() throws Exception {
        for (int waited = 0; waited < 20_000 && !Boolean.TRUE.equals(SharedPrefUtil.isTorveLioState()); waited += 500) {
            app.tap("Simulator");
            app.settle(1000);
        }
    }

    /** Back in the simulator asks before leaving it; Confirm goes back to live trading. */
    private void leaveSimulator() throws Exception {
        app.top().onBackPressed();
        app.waitFor("Leave the simulator?");
        assertTrue(app.tap("btn_confirm"));
        assertEquals(Boolean.FALSE, SharedPrefUtil.isTorveLioState());
    }

    /** Moves an amount of the user's USDT from the spot account to the futures account, on the server. */
    private static void moveToFutures(String email, String password, String amount) throws Exception {
        String token = com.google.gson.JsonParser.parseString(SignedInUser.gateway(server, "WebAuthenticateUser",
                "{\"UserName\":\"" + email + "\",\"Password\":\"" + password + "\"}", null)).getAsJsonObject().get("SessionToken").getAsString();
        SignedInUser.moveToFutures(server, token, SignedInUser.me(server, token), amount);
    }

    /** The wallet menu's row of that title: its title and amount as shown once loaded (the wallet tab opened). */
    private String walletMenuRow(String title) throws Exception {
        assertTrue(app.tap("tab_wallet"));
        String row = "";
        for (int waited = 0; waited < 20_000 && !row.matches("(?s).*wallet_amount: [1-9].*"); waited += 500) { // its amount loaded
            String screen = app.waitFor("wallet_title: " + title);
            row = screen.substring(screen.indexOf("wallet_title: " + title));
            row = row.substring(0, row.indexOf("wallet_amount: ")) + row.substring(row.indexOf("wallet_amount: ")).split("\n")[0];
            app.settle(500);
        }
        return row;
    }

    /**
     * The simulator trades on its USDS credit (its markets are quoted in USDS): after a 1,000 USDS buy
     * of BTC the wallet menu's Crypto wallet holds the coin's value, the spent credit apart.
     */
    @Test
    public void simulatorBuyLeavesTheCryptoWalletTheCoinsValue() throws Exception {
        signUpOnServer("simbuy@test.example", "Secret#123");
        String token = verified("simbuy@test.example", "Secret#123"); // the home lists the activities of a verified user
        logIn("simbuy@test.example", "Secret#123");
        for (int waited = 0; waited < 20_000 && !app.screen().contains("I agree to the trading simulator terms"); waited += 500) {
            app.tap("Simulator");
            app.settle(500);
        }
        assertTrue(app.tap("checkbox"));
        assertTrue(app.tap("btn_start_mock_trading"));
        app.settle(4000);
        app.top().onBackPressed();
        enterSimulator();
        app.settle(3000);
        assertTrue(app.tap("tab_market"));
        app.waitFor("BTC/USDS");
        assertTrue(app.tap("BTC/USDS"));
        app.settle(3000);
        assertTrue(app.tap("btnBuy"));
        app.settle(3000);
        assertTrue(app.type("etFirst", "1000"));
        app.settle(2000);
        assertTrue(app.tap("btnBuySell"));
        app.waitFor("lblConfirm: Confirm"); // the order's confirmation
        assertTrue(app.tap("btn_confirm"));
        app.settle(5000);
        assertTrue(app.tap("tab_wallet"));
        String screen = app.waitFor("wallet_title: Crypto wallet");
        String row = screen.substring(screen.indexOf("wallet_title: Crypto wallet"));
        row = row.substring(row.indexOf("wallet_amount: ") + "wallet_amount: ".length()).split("\n")[0];
        assertTrue("the Crypto wallet holds the bought BTC's value (about 998):\n" + screen, new java.math.BigDecimal(row.replace(",", "")).compareTo(new java.math.BigDecimal("900")) > 0);
        simulatorHomeShowsItsAccount(token);
    }

    /**
     * The simulator's home after its BTC buy: the portfolio is its credit, its USDS and its BTC at the BTC/USDS price
     * (not the live BTC/USDT one), and the activities card lists the simulator account's rows, not the live ones.
     */
    private void simulatorHomeShowsItsAccount(String token) throws Exception {
        java.math.BigDecimal expected = new java.math.BigDecimal("10000");
        for (com.google.gson.JsonElement p : com.google.gson.JsonParser.parseString(SignedInUser.gateway(server, "GetAccountPositions",
                "{\"OMSId\":1,\"AccountId\":" + SharedPrefs.getAccountId() + "}", token)).getAsJsonArray()) {
            String symbol = p.getAsJsonObject().get("ProductSymbol").getAsString();
            java.math.BigDecimal amount = p.getAsJsonObject().get("Amount").getAsBigDecimal();
            if (symbol.equals("USDS")) expected = expected.add(amount);
            if (symbol.equals("BTC")) expected = expected.add(amount.multiply(com.google.gson.JsonParser.parseString(SignedInUser.gateway(server, "GetLevel1",
                    "{\"OMSId\":1,\"InstrumentId\":" + SharedPrefs.getInstrumentBySymbols("BTC", "USDS").getInstrumentId() + "}", token))
                    .getAsJsonObject().get("LastTradedPx").getAsBigDecimal()));
        }
        assertTrue(app.tap("tab_dashboard"));
        String home = app.screen();
        for (int waited = 0; waited < 20_000 && !(portfolio(home).subtract(expected).abs().compareTo(new java.math.BigDecimal("0.01")) <= 0
                && home.contains("order_instrument_name: USDS")); waited += 500) {
            app.settle(500);
            home = app.screen();
        }
        assertTrue("the portfolio (" + expected + ", shown to the cent) and the simulator's rows:\n" + home,
                portfolio(home).subtract(expected).abs().compareTo(new java.math.BigDecimal("0.01")) <= 0
                && home.contains("order_instrument_name: BTC") && home.contains("order_instrument_name: USDS"));
        assertFalse("no live row (the sign-up's THB)", home.contains("order_instrument_name: THB"));
    }

    /** The simulator home's portfolio amount on the screen (0 while not shown). */
    private static java.math.BigDecimal portfolio(String screen) {
        int at = screen.indexOf("txt_port_amount: ");
        return at < 0 ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(screen.substring(at + "txt_port_amount: ".length()).split("\n")[0].replace(",", ""));
    }

    /** Marks the user's KYC approved on the server (the KYC SDK's notice); the user's session token. */
    private static String verified(String email, String password) throws Exception {
        String token = com.google.gson.JsonParser.parseString(SignedInUser.gateway(server, "WebAuthenticateUser",
                "{\"UserName\":\"" + email + "\",\"Password\":\"" + password + "\"}", null)).getAsJsonObject().get("SessionToken").getAsString();
        SignedInUser.approveKyc(server, token);
        return token;
    }

    /** The rank, PnL and comparison on the ranking card, when it is shown in the activity (a dialog may be over it). */
    private String cardTexts() {
        android.view.View root = app.top().getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        for (int id : new int[] {com.obderen.android.gl.R.id.tv_current_rank, com.obderen.android.gl.R.id.tv_performance,
                com.obderen.android.gl.R.id.tv_compare_trade}) {
            android.view.View view = root.findViewById(id);
            if (!(view instanceof android.widget.TextView) || !view.isShown()) {
                return null;
            }
            texts.append(texts.length() > 0 ? " " : "").append(((android.widget.TextView) view).getText());
        }
        return texts.toString();
    }
}
