package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.obderen.android.core.data.SharedPrefUtil;
import org.junit.Test;

/** Start: splash, version check, the language on first run, then the public home screen. */
public class StartTest extends JobTest {

    /** A first run asks for the language (the user has none yet): the choice is stored and the home screen follows; Back there leaves the app. */
    @Test
    public void firstRunAsksTheLanguageThenShowsTheHomeScreen() throws Exception {
        SharedPrefUtil.putBooleanCommit("showedOnboardLanguageCountry", null); // a new install
        app.launch(8000);
        assertTrue("the language rows: " + app.screen(), waitFor("English"));
        assertEquals("PublicActivity", app.top().getClass().getSimpleName());
        assertTrue(app.tap("English"));
        for (int i = 0; i < 40 && app.find("navigation_home") == null; i++) {
            app.settle(500);
        }
        assertEquals(app.screen(), "MainActivity", app.top().getClass().getSimpleName());
        assertNotNull(app.screen(), app.find("navigation_account"));
        assertEquals("EN", SharedPrefUtil.getLanguage());
        app.top().onBackPressed(); // Back on the home leaves the app: the finished language screen does not come back
        app.settle(1500);
        assertEquals(app.screen(), null, app.top());
    }

    /** With the version answer's maintenance notice active, the start shows it and goes no further. */
    @Test
    public void anActiveMaintenanceNoticeHoldsTheStart() throws Exception {
        server.setMaintenance(true);
        try {
            app.launch(8000);
            app.settle(5000); // past the splash's end
            assertTrue("the notice: " + app.screen(), app.find("We will be back soon") != null);
            assertEquals("PublicActivity", app.top().getClass().getSimpleName());
            assertTrue(app.tap("btn_support")); // Live chat support opens the chat from the notice
            app.settle(1000);
            assertEquals(app.screen(), "YellowBotWebViewActivity", app.top().getClass().getSimpleName());
            app.top().onBackPressed();
            app.settle(1000);
            app.top().onBackPressed(); // Back on the notice asks again (the notice alone on PublicActivity): it stays, the start goes no further
            app.settle(5000);
            assertTrue("the notice: " + app.screen(), app.find("We will be back soon") != null);
            assertEquals("PublicActivity", app.top().getClass().getSimpleName());
        } finally {
            server.setMaintenance(false);
        }
    }

    /**
     * The language and country pickers (settings' language and country of residence) list the
     * server's languages and countries; a country picked and confirmed is stored and shown.
     */
    @Test
    public void languageAndCountryPickersListTheChoicesAndStoreTheCountry() throws Exception {
        SignedIn.user(server.url(), "lena@example.com", "Passw0rd!x");
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("navigation_account"));
        assertTrue(app.screen(), app.tap("layoutSetting"));
        assertTrue(app.screen(), app.tap("language_country_residence"));
        assertTrue(app.screen(), app.tap("parentLanguage"));
        assertTrue("the language rows: " + app.screen(), waitFor("Thai"));
        assertNotNull(app.find("English"));
        app.top().onBackPressed(); // back goes to the home tab
        app.settle(1500);

        assertTrue(app.tap("navigation_account"));
        assertTrue(app.screen(), app.tap("layoutSetting"));
        assertTrue(app.screen(), app.tap("language_country_residence"));
        assertTrue(app.screen(), app.tap("parentCountry"));
        assertTrue("the country rows: " + app.screen(), waitFor("Singapore"));
        assertTrue(app.tap("Singapore"));
        assertTrue(app.tap("btnConfirm"));
        for (int i = 0; i < 40 && !"Singapore".contentEquals(((TextView) app.find("txtCountry")).getText()); i++) {
            app.settle(500);
        }
        assertEquals(app.screen(), "Singapore", ((TextView) app.find("txtCountry")).getText().toString());
        assertEquals("SG", SharedPrefUtil.getOnboardCountry().getCode());
    }

    /** Waits up to about 20 s for a view showing the text. */
    private boolean waitFor(String text) throws Exception {
        for (int i = 0; i < 40 && app.find(text) == null; i++) {
            app.settle(500);
        }
        return app.find(text) != null;
    }
}
