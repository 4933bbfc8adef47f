package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import app.menu.MenuItem;
import org.junit.Test;

/**
 * Job 10 as far as it runs: from the start, signed in (2FA on), a crypto withdrawal's coin,
 * network with its fee, the withdraw screen with the balance and the amount's checks.
 */
public class WithdrawTest extends JobTest {
    @Test
    public void cryptoWithdrawNetworkFeeAndAmountChecks() throws Exception {
        WalletUser.signIn(server, "wd@example.com", true);
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto"));
        assertTrue(app.tap("withdraw_button"));
        assertTrue(app.tap("please_select"));
        assertTrue(SignedInUser.touch(app, "USDT"));
        app.settle(1000);
        // The network with the fee the server asks for USDT (1 USDT, data.json).
        assertEquals("ERC20", ((TextView) app.find("network_name")).getText().toString());
        String fee = ((TextView) app.find("network_fee")).getText().toString();
        assertEquals("Est fee 1.0", fee);
        assertTrue(SignedInUser.touch(app, "network_name"));
        assertTrue(app.find("btn_next").isEnabled());
        assertTrue(app.tap("btn_next"));
        app.settle(1000);
        assertEquals("10,000.000000", ((TextView) app.find("selected_coin_balance")).getText().toString());

        // Over the balance: the insufficient-balance message, and no withdrawal.
        app.type("coin_input", "20000");
        app.settle(500);
        assertEquals(app.top().getString(com.obderen.android.gl.R.string.dialog_message_insufficient_balance),
                ((TextView) app.find("withdrawal_error")).getText().toString());
        assertFalse(app.find("btn_withdraw").isEnabled());
    }

    /**
     * A crypto withdrawal sent from the start: a saved contact's USDT wallet (address book, its
     * withdraw), the amount, the withdraw button's confirmation sheet, then the 2FA step: a wrong
     * code is refused and sends nothing; the authenticator's code sends it (the ticket holds the
     * amount, the balance is down by it).
     */
    @Test
    public void cryptoWithdrawToContactWith2fa() throws Exception {
        String email = "wd2@example.com";
        String token = WalletUser.signIn(server, email, true);
        String to = "0x52908400098527886E0F7030069857D2E4169EE7";
        okhttp3.Request save = new okhttp3.Request.Builder().url(server.url() + "/gateway.exchange.example/api/assets/v1/address-books")
                .header("X-BTZ-TOKEN", token).post(okhttp3.RequestBody.create("{\"name\":\"Alice\",\"addressBookWallets\":"
                        + "[{\"name\":\"Cold\",\"address\":\"" + to + "\",\"coin\":\"USDT\",\"network\":\"ERC20\"}]}",
                        okhttp3.MediaType.get("application/json"))).build();
        new okhttp3.OkHttpClient().newCall(save).execute().close();
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto")); // the wallets, whose positions the address book's withdraw reads
        ((MainActivity) app.top()).goToMenu(MenuItem.ADDRESS, false);
        app.settle(3000);
        assertTrue(app.tap("Alice"));
        assertTrue(app.tap("ERC20 - Cold")); // the wallet's withdraw
        app.settle(1000);
        assertEquals(to, ((TextView) app.find("current_wallet_address")).getText().toString());
        app.type("coin_input", "100");
        app.settle(500);
        assertTrue(app.tap("btn_withdraw"));
        assertTrue(app.screen(), app.screen().contains("value: 100 USDT"));
        assertTrue(app.tap("btn_confirm"));
        app.settle(1000);

        String right = server.totp(email);
        assertTrue(app.type("etTwoFa", right.equals("123456") ? "654321" : "123456"));
        assertTrue(app.tap("btnSubmit"));
        app.settle(1500);
        assertTrue(app.screen(), app.screen().contains("message: Invalid 2FA code"));
        String tickets = "{\"OMSId\":1,\"AccountId\":" + com.obderen.android.core.data.SharedPrefs.getAccountId() + "}";
        assertEquals("[]", SignedInUser.gateway(server, "GetWithdrawTickets", tickets, token));

        assertTrue(app.type("etTwoFa", server.totp(email)));
        assertTrue(app.tap("btnSubmit"));
        app.settle(2000);
        assertTrue(app.screen(), app.screen().contains("Please check your e-mail now to approve your withdrawal"));
        com.google.gson.JsonObject ticket = com.google.gson.JsonParser.parseString(
                SignedInUser.gateway(server, "GetWithdrawTickets", tickets, token)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(to, ticket.get("ExternalAddress").getAsString());
        assertEquals(100, ticket.get("Amount").getAsInt());
        // 10,000 less the amount and the network's fee (1 USDT).
        assertEquals(0, SignedInUser.balance(server, token, "USDT").compareTo(new java.math.BigDecimal("9899")));
    }
}
