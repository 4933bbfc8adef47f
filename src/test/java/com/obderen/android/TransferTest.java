package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.junit.Test;

/**
 * From the start, signed in, a transfer to another user (the withdraw
 * screen's "Obderen user" type): the recipient is looked up by e-mail and the send screen opens
 * for them; an unknown one is refused with the address error; the amount is sent through the
 * confirmation sheet and the 2FA step, and the result screen shows the amount and the recipient.
 */
public class TransferTest extends JobTest {
    @Test
    public void transferToAnotherUser() throws Exception {
        String payee = WalletUser.signIn(server, "payee@example.com", false);
        String token = WalletUser.signIn(server, "payer@example.com", true);
        WithdrawTest.openUsdtWithdraw(app);
        assertTrue(app.tap("transaction_type_container"));
        assertTrue(app.type("address_input", "nobody@example.com"));
        app.settle(1500);
        assertTrue(app.tap("btn_next"));
        app.settle(1000);
        assertEquals("Invalid user", ((TextView) app.find("txt_address_error")).getText().toString());

        assertTrue(app.type("address_input", "payee@example.com"));
        app.settle(1500);
        assertTrue(app.tap("btn_next"));
        app.settle(1000);
        // The send screen, to the user looked up.
        okhttp3.Request ask = new okhttp3.Request.Builder().header("X-BTZ-TOKEN", token)
                .url(server.url() + "/api.exchange.example/users/detail?type=email&search=payee@example.com").build();
        String tag;
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(ask).execute()) {
            tag = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("user_tag").getAsString();
        }
        assertEquals(tag, ((TextView) app.find("current_address")).getText().toString());
        assertEquals("10,000.000000", ((TextView) app.find("selected_coin_balance")).getText().toString());

        // Sent: the sheet, its confirm; the server asks for the 2FA code (the payer has 2FA on), and the
        // authenticator's code moves the amount to the payee.
        app.type("coin_input", "25");
        app.settle(500);
        assertEquals("25.00", ((TextView) app.find("fiat_input")).getText().toString()); // its USD estimate: USDT at 1 in GL
        assertTrue(app.tap("btn_withdraw"));
        assertTrue(app.screen(), app.screen().contains("value: 25 USDT"));
        assertTrue(app.tap("btn_confirm"));
        app.settle(1500);
        assertTrue(app.type("etTwoFa", server.totp("payer@example.com")));
        assertTrue(app.tap("btnSubmit"));
        // The result screen: the amount sent and the recipient.
        String shown = app.screen();
        for (int i = 0; i < 40 && !shown.contains("value: payee@example.com"); i++) {
            app.settle(500);
            shown = app.screen();
        }
        assertTrue(shown, shown.contains("txt_title: Transfer crypto"));
        assertTrue(shown, shown.contains("label: Amount") && shown.contains("value: 25 USDT"));
        assertTrue(shown, shown.contains("label: Destination") && shown.contains("value: payee@example.com"));
        assertEquals(0, SignedInUser.balance(server, token, "USDT").compareTo(new java.math.BigDecimal("9975")));
        assertEquals(0, SignedInUser.balance(server, payee, "USDT").compareTo(new java.math.BigDecimal("10025")));
    }

    /** With 2FA off the confirmed transfer is sent at once and its result opens (not the send page again, which could send it twice). */
    @Test
    public void transferWithout2faShowsItsResult() throws Exception {
        WalletUser.signIn(server, "payee3@example.com", false);
        String token = WalletUser.signIn(server, "payer3@example.com", false);
        WithdrawTest.openUsdtWithdraw(app);
        assertTrue(app.tap("transaction_type_container"));
        assertTrue(app.type("address_input", "payee3@example.com"));
        app.settle(1500);
        assertTrue(app.tap("btn_next"));
        for (int i = 0; i < 40 && app.find("coin_input") == null; i++) {
            app.settle(500);
        }
        app.type("coin_input", "30");
        app.settle(500);
        assertTrue(app.tap("btn_withdraw"));
        assertTrue(app.tap("btn_confirm"));
        String shown = app.waitFor("label: Destination"); // the transfer's result (not the withdrawal's e-mail approval, nor its Save address)
        assertTrue(shown, shown.contains("txt_title: Transfer crypto") && shown.contains("value: 30 USDT") && !shown.contains("btn_withdraw") && !shown.contains("btn_save_address"));
        assertEquals(0, SignedInUser.balance(server, token, "USDT").compareTo(new java.math.BigDecimal("9970")));
    }

    /** With no amount Withdraw stays off; a transfer the server refuses (to oneself) shows its message, not the result. */
    @Test
    public void emptyTransferIsOffAndARefusedOneShowsWhy() throws Exception {
        String token = WalletUser.signIn(server, "payer4@example.com", false);
        WithdrawTest.openUsdtWithdraw(app);
        assertTrue(app.tap("transaction_type_container"));
        assertTrue(app.type("address_input", "payer4@example.com"));
        app.settle(1500);
        assertTrue(app.tap("btn_next"));
        for (int i = 0; i < 40 && app.find("coin_input") == null; i++) {
            app.settle(500);
        }
        assertTrue(app.screen(), !app.find("btn_withdraw").isEnabled());
        app.type("coin_input", "5");
        app.settle(500);
        assertTrue(app.find("btn_withdraw").isEnabled());
        assertTrue(app.tap("btn_withdraw"));
        assertTrue(app.tap("btn_confirm"));
        readMessage("Cannot transfer to the same account");
        app.settle(2000);
        assertTrue(app.screen(), !app.screen().contains("Transfer crypto") && app.screen().contains("btn_withdraw"));
        assertEquals(0, SignedInUser.balance(server, token, "USDT").compareTo(new java.math.BigDecimal("10000")));
    }

    /** A wrong authenticator code on the transfer's 2FA step: the screen shows the server's refusal and stays for another code. */
    @Test
    public void wrongTransferCodeShowsItsMessage() throws Exception {
        WalletUser.signIn(server, "payee2@example.com", false);
        String token = WalletUser.signIn(server, "payer2@example.com", true);
        WithdrawTest.openUsdtWithdraw(app);
        assertTrue(app.tap("transaction_type_container"));
        assertTrue(app.type("address_input", "payee2@example.com"));
        app.settle(1500);
        assertTrue(app.tap("btn_next"));
        for (int i = 0; i < 40 && app.find("coin_input") == null; i++) {
            app.settle(500);
        }
        app.type("coin_input", "5");
        app.settle(500);
        assertTrue(app.tap("btn_withdraw"));
        assertTrue(app.tap("btn_confirm"));
        for (int i = 0; i < 40 && app.find("etTwoFa") == null; i++) {
            app.settle(500);
        }
        String right = server.totp("payer2@example.com");
        assertTrue(app.type("etTwoFa", right.equals("123456") ? "654321" : "123456"));
        assertTrue(app.tap("btnSubmit"));
        String shown = app.screen();
        for (int i = 0; i < 100 && !shown.contains("message: The entered code is not correct"); i++) {
            app.settle(200); // the message bar stays a short while: read it often
            shown = app.screen();
        }
        assertTrue(shown, shown.contains("message: The entered code is not correct"));
        assertTrue(shown, shown.contains("etTwoFa"));
        assertEquals(0, SignedInUser.balance(server, token, "USDT").compareTo(new java.math.BigDecimal("10000")));
    }

    /**
     * QR pay: a merchant invoice's QR code, scanned with the camera from the home's QR button, is checked
     * (an unknown invoice is refused on screen) and paid from the user's balance through its
     * confirmation and the 2FA step (a wrong code refused with the server's message); the invoice is then
     * paid on the server, and a second payment of it is refused with the server's message.
     */
    @Test
    public void scannedMerchantInvoiceIsPaidAndAnUnknownOneRefused() throws Exception {
        QrCamera.backCamera();
        String token = WalletUser.signIn(server, "shopper@example.com", true);
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        for (int i = 0; i < 40 && !SignedInUser.touch(app, "Crypto"); i++) {
            app.settle(500); // the crypto wallet loads the balances the check reads
        }
        scanInvoice("7099");
        app.waitFor("message:  : Invoice not found"); // the stand-in has no such invoice (404): its message
        app.top().onBackPressed();
        confirmInvoice7001();
        String right = server.totp("shopper@example.com"); // a wrong code first: the server's message, not its reply's JSON
        assertTrue(app.type("etTwoFa", right.equals("123456") ? "654321" : "123456"));
        assertTrue(app.tap("btnSubmit"));
        readMessage("The entered code is not correct");
        assertTrue(app.type("etTwoFa", server.totp("shopper@example.com")));
        assertTrue(app.tap("btnSubmit"));
        for (int i = 0; i < 40 && SignedInUser.balance(server, token, "USDT").compareTo(new java.math.BigDecimal("9987.5")) != 0; i++) {
            app.settle(500);
        }
        assertEquals(0, SignedInUser.balance(server, token, "USDT").compareTo(new java.math.BigDecimal("9987.5")));
        okhttp3.Request ask = new okhttp3.Request.Builder().header("X-BTZ-TOKEN", token)
                .url(server.url() + "/api.exchange.example/merchant/invoices/7001").build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(ask).execute()) {
            assertEquals("paid", com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("status").getAsString());
        }
        // The receipt, with no second Confirm of the paid invoice over it; Back to the home, the wallets reloaded.
        app.waitFor("title: Payment successful");
        app.settle(2000);
        assertTrue(app.screen(), !app.screen().contains("btn_confirm"));
        app.top().onBackPressed();
        app.waitFor("wallet_amount: 9,987.50"); // the crypto wallet
        // An invoice over the balance is refused, and the scanner comes back for the next code.
        scanInvoice("7003");
        app.waitFor("Insufficient balance");
        app.waitFor("without Google Play services");
        assertTrue(app.tap("OK"));
        assertTrue(app.screen(), QrCamera.show(app, "7002"));
        app.waitFor("crypto_sent_value: 40.000000 USDT");
        // The paid invoice scanned again: its payment is refused with the server's message, and nothing more is taken.
        assertTrue(app.tap("btn_cancel")); // back to the scanner, and from it to the home
        app.top().onBackPressed();
        confirmInvoice7001();
        assertTrue(app.type("etTwoFa", server.totp("shopper@example.com")));
        assertTrue(app.tap("btnSubmit"));
        readMessage("Invoice already paid");
        assertEquals(0, SignedInUser.balance(server, token, "USDT").compareTo(new java.math.BigDecimal("9987.5")));
    }

    /** Logged in with 2FA off: the confirmed invoice is paid at once, with no code step (as a transfer is); its receipt names the payer. */
    @Test
    public void scannedInvoiceWithout2faIsPaidAtOnce() throws Exception {
        QrCamera.backCamera();
        logIn("shopper2@example.com", SignedInUser.PASSWORD);
        for (int i = 0; i < 40 && !SignedInUser.touch(app, "Crypto"); i++) {
            app.settle(500); // the crypto wallet loads the balances the check reads
        }
        scanInvoice("7002");
        app.waitFor("crypto_sent_value: 40.000000 USDT");
        assertTrue(app.tap("btn_confirm"));
        String shown = app.waitFor("title: Payment successful");
        assertTrue(shown, shown.contains("from: @shopper2@example.com"));
    }

    /** Invoice 7001 scanned from the home's QR button, its check (12.5 USDT) confirmed, up to the code step. */
    private void confirmInvoice7001() throws Exception {
        scanInvoice("7001");
        app.waitFor("crypto_sent_value: 12.500000 USDT");
        assertTrue(app.tap("btn_confirm"));
        for (int i = 0; i < 40 && app.find("etTwoFa") == null; i++) {
            app.settle(500);
        }
    }

    /** The message bar's text, read often: it stays a short while. */
    private void readMessage(String message) throws Exception {
        String shown = app.screen();
        for (int i = 0; i < 100 && !shown.contains("message: " + message); i++) {
            app.settle(200);
            shown = app.screen();
        }
        assertTrue(shown, shown.contains("message: " + message));
    }

    /** The home's QR button, and the invoice's QR code before the back camera. */
    private void scanInvoice(String invoiceId) throws Exception {
        assertTrue(app.tap("imgQrCode"));
        app.waitFor("without Google Play services"); // the host has none: the scanner says so, and OK closes it
        assertTrue(app.tap("OK"));
        assertTrue(app.screen(), QrCamera.show(app, invoiceId));
    }
}
