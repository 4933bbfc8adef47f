package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Levels and rewards (and a staking claim): from the start (signed in), the home menu's
 * More, then its BTZ shortcut, opens the BTZ level screen, which lists the levels of the level
 * configuration (stand-in data: Silver, Gold, Platinum). The user's pending referral reward is
 * claimed there: the claim dialog shows it, its confirm puts it into the user's BTZ balance on the
 * stand-in, and once the screen is loaded again there is nothing left to claim (the button is off).
 * The user's badge (BFF) is listed there and opens its description.
 */
public class LevelTest extends JobTest {
    @Test
    public void btzShortcutOpensTheLevels() throws Exception {
        String token = SignedInUser.signIn(server, "level@example.com");
        server.reward("level@example.com", "referral", "50");
        server.badge("level@example.com", 2, "BFF");
        // the account's info, as a log-in leaves it stored
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        prefs.edit().putString("AccountInfo", SignedInUser.gateway(server, "GetAccountInfo",
                "{\"OMSId\":1,\"AccountId\":" + prefs.getInt("AccountId", 0) + "}", token)).commit();
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(3000); // the product configuration brings the menu's shortcuts
        assertTrue("the menu offers more:\n" + app.screen(), WithdrawTest.tapMenuItem(app, "More"));
        assertTrue("more offers BTZ:\n" + app.screen(), WithdrawTest.tapMenuItem(app, "BTZ"));
        String shown = app.waitFor("SILVER"); // the level list, once the user's levels are in
        assertTrue(shown, app.find("claim_button") != null && app.find("level_recycler").isShown());
        assertTrue("no Close that nothing binds:\n" + shown, app.find("txt_close") == null);

        // The user's badge is listed; a tap on it opens the badge's description.
        ViewGroup badges = (ViewGroup) app.find("badge_container");
        assertEquals(1, badges.getChildCount());
        badges.getChildAt(0).performClick();
        String badge = null;
        for (long waited = 0; badge == null && waited < 20_000; waited += 50) {
            app.settle(50);
            String now = app.screen();
            badge = now.contains("txt_badge_desc: " + context.getString(com.obderen.android.gl.R.string.label_bff_badge_desc)) ? now : null;
        }
        assertTrue("the BFF badge's description:\n" + app.screen(), badge != null);
        assertTrue(app.tap("txt_close"));

        assertTrue(app.find("claim_button").isEnabled());
        assertTrue(app.tap("claim_button"));
        app.settle(2000);
        shown = app.screen();
        assertTrue(shown, shown.contains("btz_claim_amount: 50.0000"));
        assertTrue(app.tap("btn_confirm"));
        app.settle(3000);
        assertEquals(0, new BigDecimal("50").compareTo(SignedInUser.balance(server, token, "BTZ")));
        shown = app.screen(); // the claim's result
        assertTrue(shown, shown.contains("txt_btz_amount: 50.0000"));
        assertTrue(app.tap("btn_confirm"));
        assertTrue(app.tap("btn_retry")); // the screen loaded again
        app.settle(2000);
        assertFalse("nothing left to claim:\n" + app.screen(), app.find("claim_button").isEnabled());
        // Its Stake opens the Earn page (the wallet tab's page 3), as the home's Earn does, not the wallet menu.
        assertTrue(app.tap("btn_stake"));
        app.settle(2000);
        assertEquals(app.screen(), 3, ((androidx.viewpager2.widget.ViewPager2) app.find("detailViewPager")).getCurrentItem());

        // The BTZ fee switch keeps what the user set through Refresh and a reopening; the back arrow
        // leaves the screen, and Wallet opens the wallet tab.
        assertTrue(app.tap("tab_dashboard") && WithdrawTest.tapMenuItem(app, "More") && WithdrawTest.tapMenuItem(app, "BTZ"));
        assertTrue(app.waitFor("SILVER").contains("txt_btz_fee_status: OFF") && app.tap("btz_switch"));
        assertTrue(app.screen(), app.screen().contains("txt_btz_fee_status: ON") && app.tap("btn_refresh_assets"));
        app.settle(2000);
        assertTrue(app.screen(), app.screen().contains("txt_btz_fee_status: ON") && ((android.widget.Switch) app.find("btz_switch")).isChecked());
        assertTrue(app.tap("icon_back") && app.find("level_recycler") == null);
        assertTrue(WithdrawTest.tapMenuItem(app, "More") && WithdrawTest.tapMenuItem(app, "BTZ"));
        assertTrue(app.waitFor("SILVER").contains("txt_btz_fee_status: ON") && app.tap("btn_wallet"));
        assertEquals(app.screen(), com.obderen.android.gl.R.id.tab_wallet,
                ((com.google.android.material.bottomnavigation.BottomNavigationView) app.find("bar")).getSelectedItemId());
    }

    /**
     * Referral: signed in through the app's own log-in, the account tab's Referral opens
     * the referral screen, which shows the user's own referral code (the stand-in's R... tag).
     */
    @Test
    public void accountReferralOpensTheReferralPage() throws Exception {
        logIn("referral@example.com", "Passw0rd!x");
        assertTrue("the account tab:\n" + app.screen(), app.tap("navigation_account"));
        View referral = null;
        for (long waited = 0; referral == null && waited < 20_000; waited += 100) {
            referral = app.find("layoutReferral");
            if (referral == null) {
                app.settle(100);
            }
        }
        assertTrue("the profile offers the referral:\n" + app.screen(), referral != null && referral.isShown());
        AppHost.touched(referral).performClick();
        app.settle(2000);
        View code = app.find("txt_referral_link");
        assertTrue("the user's referral code:\n" + app.screen(), code != null
                && ((android.widget.TextView) code).getText().toString().matches("R[0-9A-Z]+"));
        // A friend signed up with the code: the list's title counts the affiliates.
        SignedInUser.gateway(server, "RegisterNewUser", "{\"UserInfo\":{\"Email\":\"friend@example.com\",\"passwordHash\":\""
                + SignedInUser.PASSWORD + "\"},\"AffiliateTag\":\"" + ((android.widget.TextView) code).getText() + "\"}", null);
        assertTrue(app.tap("navigation_home"));
        assertTrue(app.tap("navigation_account"));
        for (long waited = 0; (app.find("layoutReferral") == null || !app.find("layoutReferral").isShown()) && waited < 20_000; waited += 100) {
            app.settle(100);
        }
        AppHost.touched(app.find("layoutReferral")).performClick();
        app.waitFor("txt_affiliate_title: Your affiliates (1)");
        // Its Close closes the screen, back to the account tab.
        assertTrue(app.screen(), app.screen().contains("txt_close: Close") && app.tap("txt_close"));
        assertTrue("the referral screen closed:\n" + app.screen(), app.find("txt_referral_link") == null && app.find("layoutReferral").isShown());
    }
}
