package com.obderen.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import com.obderen.android.core.data.SharedPrefs;

/**
 * A buy in the simulator (a class of its own, as CompetitionTest says).
 */
public class CompetitionBuyTest extends JobTest {
    /**
     * The simulator trades on its USDS credit (its markets are quoted in USDS): after a 1,000 USDS buy
     * of BTC the wallet menu's Crypto wallet holds the coin's value, the spent credit apart.
     */
    @Test
    public void simulatorBuyLeavesTheCryptoWalletTheCoinsValue() throws Exception {
        signUpOnServer("simbuy@test.example", "Secret#123");
        String token = verified("simbuy@test.example", "Secret#123"); // the home lists the activities of a verified user
        logIn("simbuy@test.example", "Secret#123");
        registerAndEnterSimulator();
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
    static String verified(String email, String password) throws Exception {
        String token = com.google.gson.JsonParser.parseString(SignedInUser.gateway(server, "WebAuthenticateUser",
                "{\"UserName\":\"" + email + "\",\"Password\":\"" + password + "\"}", null)).getAsJsonObject().get("SessionToken").getAsString();
        SignedInUser.approveKyc(server, token);
        return token;
    }
}
