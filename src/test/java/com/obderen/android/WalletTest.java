package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The wallets' assets from the start, signed in, "hide small balances", and a coin's page. */
public class WalletTest extends JobTest {
    @Test
    public void assetsAndHideSmallBalances() throws Exception {
        SignedInUser.signIn(server, "wallet@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        // the wallet menu, before the Crypto page is opened: the assets loaded at the start (crypto
        // row; the fiat row is the region's product, USD, none held: the sign-up's THB is not summed as it), and a total
        String shown = app.screen();
        assertTrue(shown, shown.contains("wallet_amount: 10,000.00") && !shown.contains("wallet_amount: 100,000.00"));
        assertTrue(shown, java.util.regex.Pattern.compile("amount: [1-9][\\d,.]*\\s+AppCompatTextView unit: \\S").matcher(shown).find());
        assertTrue(SignedInUser.touch(app, "Crypto"));
        shown = app.screen();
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
        assertTrue(shown, shown.contains("txt_fiat_estimate: ≈ 10,000.00")); // the estimate carries its amount
        assertFalse(shown, shown.contains("txt_fiat_estimate: ≈ 10,000.00 THB")); // USDT at 1: in the region's product, not THB
    }

    /** The wallet menu lists each wallet once with its own amount: 80 USDT moved to futures are the Futures wallet's alone. */
    @Test
    public void walletMenuListsEachWalletOnce() throws Exception {
        String token = SignedInUser.signIn(server, "menu@example.com");
        String me = SignedInUser.me(server, token);
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit().putString("OBDEREN_USER", me).commit();
        SignedInUser.moveToFutures(server, token, me, "80");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        String shown = app.waitFor("wallet_amount: 80.00");
        assertEquals(shown, shown.indexOf("wallet_amount: 80.00"), shown.lastIndexOf("wallet_amount: 80.00"));
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) app.find("wallets");
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the menu's last rows
        app.settle(500);
        shown = app.screen();
        assertEquals(shown, shown.indexOf("wallet_title: Futures wallet"), shown.lastIndexOf("wallet_title: Futures wallet"));
    }

    @Test
    public void walletTotalIsLabelledWithTheBaseProductAfterALogIn() throws Exception {
        logIn("base@example.com", SignedInUser.PASSWORD); // the log-in stores the GL base product, USD
        assertTrue(app.tap("tab_wallet"));
        String shown = app.waitFor("wallet_title: Crypto wallet");
        for (int wait = 0; wait < 40 && !shown.contains("AppCompatTextView unit: "); wait++) {
            app.settle(500);
            shown = app.screen();
        }
        assertTrue(shown, java.util.regex.Pattern.compile("AppCompatTextView unit: USD\\s*\\n").matcher(shown).find());
    }

    @Test
    public void portfolioLoadsItsPositions() throws Exception {
        SignedInUser.signIn(server, "portfolio@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto"));
        assertTrue(app.tap("portfolio_button"));
        // the positions asked for and priced: 10,000 USDT, at par
        String shown = app.waitFor("txt_balance_unit: BTC");
        String estimate = ((android.widget.TextView) app.find("txt_fiat_estimate")).getText().toString();
        assertTrue(estimate, estimate.contains(" 10,000.00") && !estimate.contains("THB")); // in the region's product (USD; USDT before a log-in stores it)
        app.waitFor("txt_percent: 100.00%"); // the asset's bar beside the pie, with its share
    }

    /** Back on the wallets page (the home menu's Earn) goes back to the dashboard; the main screen stays. */
    @Test
    public void backOnTheWalletsPageGoesBackToTheDashboard() throws Exception {
        SignedInUser.signIn(server, "walletback@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(app.screen(), app.tap("Earn"));
        assertEquals(3, ((androidx.viewpager2.widget.ViewPager2) app.find("detailViewPager")).getCurrentItem()); // the Earn page
        com.google.android.material.bottomnavigation.BottomNavigationView bar =
                (com.google.android.material.bottomnavigation.BottomNavigationView) app.find("bar");
        assertEquals(com.obderen.android.gl.R.id.tab_wallet, bar.getSelectedItemId());
        app.top().onBackPressed();
        app.settle(1500);
        assertTrue(app.top() instanceof MainActivity && !app.top().isFinishing());
        assertEquals(com.obderen.android.gl.R.id.tab_dashboard, bar.getSelectedItemId());
    }
}
