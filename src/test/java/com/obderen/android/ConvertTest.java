package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import org.junit.Test;

/** A small balance (0.0001 BTC, about 4.3 USDT) converted from the crypto wallets into BTZ. */
public class ConvertTest extends JobTest {
    @Test
    public void smallBalanceConvertsToBtz() throws Exception {
        String token = SignedInUser.signIn(server, "convert@example.com");
        server.deposit("convert@example.com", "BTC", "0.0001");
        server.deposit("convert@example.com", "ETH", "0.001"); // 2.3 USDT: 23 BTZ
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto"));
        assertTrue(SignedInUser.touch(app, "Convert small balances"));
        String shown = app.screen();
        assertTrue(shown, shown.contains("account_position_name: BTC"));
        assertTrue(shown, shown.contains("btz_value: 43.0000 BTZ"));

        assertTrue(app.tap("check_box")); // BTC's row alone: the total is its worth only, and not all are selected
        app.settle(1000);
        assertTrue(app.screen(), app.screen().contains("total_amount: 43.0000"));
        assertFalse(((android.widget.CheckBox) app.find("select_all")).isChecked());

        assertTrue(app.tap("select_all"));
        app.settle(1000);
        assertTrue(app.screen(), app.screen().contains("total_amount: 66.0000"));
        assertTrue(app.tap("btn_convert_btz"));
        assertTrue(app.screen(), app.screen().contains("title: Confirm to convert to btz"));
        assertTrue(app.tap("btnConfirm"));
        app.settle(1000);
        assertFalse(app.screen(), app.screen().contains("btn_convert_btz"));
        assertTrue(SignedInUser.balance(server, token, "BTC").signum() == 0);
        assertTrue(SignedInUser.balance(server, token, "BTZ").compareTo(new BigDecimal("66")) == 0);
    }

    /**
     * Convert's USD-F side: from the wallets menu the USD-F wallet page, its stable coin (USDT, the
     * config's usdf_products) with the balance, the convert sheet with the coin's row to convert
     * from, and the conversion of the whole balance into USD-F, which the page then shows, its
     * activity listing the conversion.
     */
    @Test
    public void usdfWalletConvertsToUsdf() throws Exception {
        String token = SignedInUser.signIn(server, "usdf@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto")); // the wallets' positions load
        assertTrue(SignedInUser.touch(app, "USDF wallet"));
        app.settle(1000);
        String shown = app.screen();
        assertTrue(shown, shown.contains("tv_title: USDT"));
        assertTrue(shown, shown.contains("tv_fiat_value: 10,000.000000"));
        assertTrue(app.tap("icon_convert"));
        shown = app.screen();
        assertTrue(shown, shown.contains("account_position_name: USDT"));
        assertTrue(shown, shown.contains("account_position_balance: 10,000.000000 USDT"));

        // Converted: every coin selected, the request carries USDT with its amount; the stand-in
        // moves it into USD-F, the sheet closes and the server's message shows.
        assertTrue(app.tap("select_all"));
        for (int i = 0; i < 40 && !shown.contains("total_amount: 10,000.00"); i++) {
            app.settle(500);
            shown = app.screen();
        }
        assertTrue(shown, shown.contains("total_amount: 10,000.00"));
        assertTrue(app.tap("btn_convert_btz"));
        shown = app.screen(); // the confirmation first: the coins and their total, nothing converted yet
        assertTrue(shown, shown.contains("total_amount: 10,000.00 USDF"));
        assertTrue(SignedInUser.balance(server, token, "USDT").compareTo(new BigDecimal("10000")) == 0);
        assertTrue(app.tap("confirm"));
        for (int i = 0; i < 40 && !shown.contains("1 of 1 converted to USDF"); i++) {
            app.settle(250);
            shown = app.screen();
        }
        assertTrue(shown, shown.contains("message: 1 of 1 converted to USDF"));
        assertFalse(shown, shown.contains("btn_convert_btz"));
        assertTrue(SignedInUser.balance(server, token, "USDT").signum() == 0);
        assertTrue(SignedInUser.balance(server, token, "USDF").compareTo(new BigDecimal("10000")) == 0);

        // The USD-F page under the sheet shows the new balances (it kept the old ones).
        for (int i = 0; i < 40 && !(shown.contains("amount: 10,000.00") && shown.contains("tv_fiat_value: 0\n")); i++) {
            app.settle(500);
            shown = app.screen();
        }
        assertTrue(shown, shown.contains("amount: 10,000.00"));
        assertTrue(shown, shown.contains("tv_fiat_value: 0\n"));

        // The page's USD-F activity lists the conversion (the ledger's Convert credit) with its amount.
        shown = app.waitFor("order_instrument_name: Convert");
        assertTrue(shown, shown.contains("order_price: 10000 USDF"));
        assertEquals(shown, shown.indexOf("order_price: 10000 USDF"), shown.lastIndexOf("order_price: 10000 USDF")); // listed once
        assertFalse(shown, shown.contains("No USD-F activity yet"));
    }

    /** USD-F: an amount typed into the coin's row, not its whole balance, makes the total and is what converts. */
    @Test
    public void typedUsdfAmountIsWhatConverts() throws Exception {
        String token = SignedInUser.signIn(server, "usdf2@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto"));
        assertTrue(SignedInUser.touch(app, "USDF wallet"));
        app.settle(1000);
        assertTrue(app.tap("icon_convert"));
        assertTrue(app.type("edt_amount", "250"));
        app.waitFor("total_amount: 250.00");
        assertTrue(app.tap("btn_convert_btz"));
        assertTrue(app.screen(), app.screen().contains("total_amount: 250.00 USDF")); // confirmed before it converts
        assertTrue(app.tap("confirm"));
        for (int i = 0; i < 80 && SignedInUser.balance(server, token, "USDF").signum() == 0; i++) {
            app.settle(250);
        }
        assertTrue(SignedInUser.balance(server, token, "USDF").compareTo(new BigDecimal("250")) == 0);
        assertTrue(SignedInUser.balance(server, token, "USDT").compareTo(new BigDecimal("9750")) == 0);
    }
}
