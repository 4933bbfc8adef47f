package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import org.junit.Test;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

/**
 * The simulator's registration (a class of its own, as CompetitionTest says).
 */
public class CompetitionRegistrationTest extends JobTest {
    /**
     * The simulator's invitation, from the home menu's Simulator: Start stays off until the consent
     * box is ticked; Start registers the user for the active season (the config's agreement first)
     * and opens the user's competition profile. The page's own join (nativeApp.startMivaTo) then
     * asks again through the identity-check dialog, and the server refuses a second registration.
     */
    @Test
    public void simulatorRegistersAfterTheConsentAndASecondRegistrationIsRefused() throws Exception {
        logIn("simulator@test.example", "Secret#123");
        // The shortcut answers once the simulator's config and the user's joined status are in.
        for (int waited = 0; waited < 20_000 && !app.screen().contains("I agree to the trading simulator terms"); waited += 500) {
            app.tap("Simulator");
            app.settle(500);
        }
        app.waitFor("I agree to the trading simulator terms");
        assertFalse("Start is off before the consent", app.find("btn_start_mock_trading").isEnabled());
        assertTrue(app.tap("checkbox"));
        assertTrue("Start is on with the consent", app.find("btn_start_mock_trading").isEnabled());
        assertEquals("S1", SharedPrefUtil.getSavedActiveSeasonData().getKey()); // the config's season
        assertTrue(app.tap("btn_start_mock_trading"));
        WebView page = null;
        for (int waited = 0; waited < 20_000 && page == null; waited += 500) {
            app.settle(500);
            View found = app.find("webview");
            page = found instanceof WebView && found.isShown() ? (WebView) found : null;
        }
        assertNotNull("the competition profile opens:\n" + app.screen(), page);
        assertEquals("https://plus.trading.example/my-profile?l=en", shadowOf(page).getLastLoadedUrl());
        assertTrue(SharedPrefUtil.getBoolean("IS_REGISTER_MOCK_TRADE"));
        assertNotNull("the simulator account is kept", SharedPrefs.INSTANCE.getUserTradeModeData().getMockAccountId());

        Object bridge = shadowOf(page).getJavascriptInterface("nativeApp");
        bridge.getClass().getMethod("startMivaTo").invoke(bridge);
        app.waitFor("Identity verification is required by 15/01/27");
        assertTrue(app.tap("txt_proceed_torve_lio")); // "Proceed to the trade simulator" registers
        app.waitFor("Already registered");
        assertTrue("the refused second registration leaves the user registered", SharedPrefUtil.getBoolean("IS_REGISTER_MOCK_TRADE"));
    }
}
