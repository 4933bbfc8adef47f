package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 8: the wallets' assets from the start, signed in, "hide small balances", and a coin's page. */
public class WalletTest extends JobTest {
    @Test
    public void assetsAndHideSmallBalances() throws Exception {
        SignedInUser.signIn(server, "wallet@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto"));
        String shown = app.screen();
        assertTrue(shown, shown.contains("wallet_amount: 10,000.00"));
        assertTrue(shown, shown.contains("txt_crypto_name: BTC"));

        assertTrue(app.tap("hide_small_check"));
        shown = app.screen();
        assertTrue(shown, shown.contains("txt_crypto_name: USDT"));
        assertTrue(shown, shown.contains("AppCompatTextView amount: 10,000.00"));
        assertFalse(shown, shown.contains("txt_crypto_name: BTC"));

        assertTrue(SignedInUser.touch(app, "txt_crypto_name")); // USDT's row, the one left (the home's activity rows also say USDT)
        shown = app.screen();
        for (int wait = 0; wait < 40 && !shown.contains("txt_crypto_symbol: USDT"); wait++) {
            app.settle(500);
            shown = app.screen();
        }
        assertTrue(shown, shown.contains("txt_crypto_symbol: USDT") && shown.contains("txt_crypto_count: 10,000.000000"));
    }

    /** Back on the wallets page (the home menu's Earn) goes back to the dashboard; the main screen stays. */
    @Test
    public void backOnTheWalletsPageGoesBackToTheDashboard() throws Exception {
        SignedInUser.signIn(server, "walletback@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(app.screen(), app.tap("Earn"));
        com.google.android.material.bottomnavigation.BottomNavigationView bar =
                (com.google.android.material.bottomnavigation.BottomNavigationView) app.find("bar");
        assertEquals(com.obderen.android.gl.R.id.tab_wallet, bar.getSelectedItemId());
        app.top().onBackPressed();
        app.settle(1500);
        assertTrue(app.top() instanceof MainActivity && !app.top().isFinishing());
        assertEquals(com.obderen.android.gl.R.id.tab_dashboard, bar.getSelectedItemId());
    }
}
