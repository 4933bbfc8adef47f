package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import org.junit.Test;

/**
 * A staking product picked from the earn page's list, its stake confirmation screen
 * (balance, estimated interest, the confirm button enabled by an amount and the agreement), and
 * the stake itself: confirmed, the stand-in holds it (the staked BTZ leaves the balance) and the
 * result screen shows. A zero amount keeps the confirm button off; more than the balance is refused
 * (the app shows the stand-in's "Insufficient funds") and the balance stays.
 */
public class EarnTest extends JobTest {
    @Test
    public void stakeFromTheProductList() throws Exception {
        String token = SignedInUser.signIn(server, "earn@example.com");
        server.deposit("earn@example.com", "BTZ", "500");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Earn"));
        assertTrue(app.tap("btn_new_staking"));
        String shown = app.screen();
        assertTrue(shown, shown.contains("txt_coin: BTZ") && shown.contains("rb1: 30 days"));

        assertTrue(app.tap("btn_stake_now"));
        assertTrue(app.tap("chk_agreement"));
        assertTrue(app.type("et_coin1", "0"));
        assertFalse("a zero amount", app.find("btn_confirm").isEnabled());
        // More than the balance: the stand-in refuses the stake and the app shows its message.
        assertTrue(app.type("et_coin1", "600"));
        AppHost.touched(app.find("btn_confirm")).performClick();
        String refused = null;
        for (long waited = 0; refused == null && waited < 20_000; waited += 50) {
            app.settle(50);
            String now = app.screen();
            refused = now.contains("message: Insufficient funds") ? now : null;
        }
        assertTrue("the refusal is shown:\n" + app.screen(), refused != null);
        assertEquals(0, new BigDecimal("500").compareTo(SignedInUser.balance(server, token, "BTZ")));
        assertTrue(app.type("et_coin1", "100"));
        shown = app.screen();
        assertTrue(shown, shown.contains("txt_available_balance_coin1: 500.0000"));
        assertTrue(shown, shown.contains("value: 0.4109 BTZ"));
        assertTrue(app.find("btn_confirm").isEnabled());

        assertTrue(app.tap("btn_confirm"));
        app.settle(3000);
        assertEquals(0, new BigDecimal("400").compareTo(SignedInUser.balance(server, token, "BTZ")));
        shown = app.screen();
        assertTrue(shown, shown.contains("title_text: Stake success"));
        // Its button goes to the staking list; Back there to the earn page, where the stake's row is named by its one coin
        // (a single stake has no second product).
        assertTrue(app.tap("button"));
        app.top().onBackPressed();
        shown = app.waitFor("BTZ Staking");
        assertFalse(shown, shown.contains("BTZ/BTZ"));
    }

    /**
     * The earn page's 5-second refresh (EarnUpdateRunnable) can be queued on the main thread just
     * before the page's view goes (the wallets pager drops a page at once, as FragmentStateAdapter
     * does); it then finds no view and leaves the page alone: it throws nothing.
     */
    @Test
    public void earnRefreshQueuedAsThePageGoesThrowsNothing() throws Exception {
        SignedInUser.signIn(server, "earn2@example.com");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Earn"));
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager();
        androidx.fragment.app.Fragment earn = fragments.getFragments().stream()
                .filter(f -> f instanceof com.obderen.android.ui.EarnFragment).findFirst().orElse(null);
        assertTrue(app.screen(), earn != null && earn.getView() != null);
        Thread.sleep(5500); // the refresh's tick posts its update; the main thread has not run it yet
        fragments.beginTransaction().remove(earn).commitNow();
        app.settle(1000); // the queued update runs
        assertTrue(earn.getView() == null);
    }
}
