package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.junit.Test;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

/**
 * The simulator: once registered, the home menu's Simulator switches the app into simulation mode and back.
 * Each competition and simulator test has a class of its own, so a JVM of its own (surefire forks one per class): a test's
 * app is the only one alive, as on a phone; an earlier test's activities would stay subscribed to the app-wide
 * RxBus and write the shared WalletType balances.
 */
public class CompetitionTest extends JobTest {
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
}
