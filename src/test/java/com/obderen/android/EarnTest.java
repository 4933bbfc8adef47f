package com.obderen.android;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 15: a staking product picked from the earn page's list, and its stake confirmation screen
 * (balance, estimated interest, the confirm button enabled by an amount and the agreement).
 */
public class EarnTest extends JobTest {
    @Test
    public void stakeFromTheProductList() throws Exception {
        SignedInUser.signIn(server, "earn@example.com");
        server.deposit("earn@example.com", "BTZ", "500");
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Earn"));
        assertTrue(app.tap("btn_new_staking"));
        String shown = app.screen();
        assertTrue(shown, shown.contains("txt_coin: BTZ") && shown.contains("rb1: 30 days"));

        assertTrue(app.tap("btn_stake_now"));
        assertTrue(app.type("et_coin1", "100"));
        assertTrue(app.tap("chk_agreement"));
        shown = app.screen();
        assertTrue(shown, shown.contains("txt_available_balance_coin1: 500.0000"));
        assertTrue(shown, shown.contains("value: 0.4109 BTZ"));
        assertTrue(app.find("btn_confirm").isEnabled());
    }
}
