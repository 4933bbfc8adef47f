package com.obderen.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obderen.android.gl.R;
import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContext;

/** Settings and security, from the start with a signed-in user. */
public class SettingsTest extends JobTest {
    static final String PASSWORD = "Secret#123";

    /** Whether logging in with the password now asks for the authenticator code. */
    boolean loginAsks2fa(String email) throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("UserName", email);
        login.addProperty("Password", PASSWORD);
        return JsonParser.parseString(SignedIn.call(server.url(), "Authenticate", login)).getAsJsonObject()
                .get("Requires2FA").getAsBoolean();
    }


    CompoundButton twoFactorSwitch() {
        return app.find("menuTwoFactor").findViewById(R.id.menu_sw);
    }

    @Test
    public void enablesAndDisablesTwoFactorFromSecurity() throws Exception {
        String email = "settings@example.com";
        SignedIn.user(server.url(), email, PASSWORD);
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("navigation_account"));
        assertTrue(app.tap("layoutSecurity"));
        assertFalse(twoFactorSwitch().isChecked());

        twoFactorSwitch().performClick(); // off: set up with the key the server gave
        app.settle(3000);
        assertTrue(app.screen().contains("txtKey: "));
        String firstKey = ((android.widget.TextView) app.find("txtKey")).getText().toString();
        assertTrue(app.type("et2fa", server.totp(email)));
        assertTrue(app.tap("btnSubmit"));
        app.settle(2000);
        assertTrue(twoFactorSwitch().isChecked()); // back on the security screen
        assertTrue(loginAsks2fa(email));

        twoFactorSwitch().performClick(); // on: turned off after a code check
        app.settle(3000);
        String right = server.totp(email);
        assertTrue(app.type("etTwoFa", right.equals("123456") ? "654321" : "123456"));
        assertTrue(app.tap("btnSubmit"));
        app.settle(2000);
        assertTrue("a refused code gives the button back: " + app.screen(), app.screen().contains("btnSubmit: Submit"));
        assertTrue(app.type("etTwoFa", server.totp(email)));
        assertTrue(app.tap("btnSubmit"));
        for (int wait = 0; wait < 40 && loginAsks2fa(email); wait++) {
            app.settle(500);
        }
        assertFalse(loginAsks2fa(email));
        for (int wait = 0; wait < 40 && (app.find("menuTwoFactor") == null || twoFactorSwitch().isChecked()); wait++) {
            app.settle(500);
        }
        assertFalse(twoFactorSwitch().isChecked()); // back on the security screen

        twoFactorSwitch().performClick(); // on again in the same run: a new key, not the cached one, and its code is taken
        app.settle(3000);
        assertFalse("a new key: " + app.screen(), app.screen().contains("txtKey: " + firstKey));
        assertTrue(app.type("et2fa", server.totp(email)));
        assertTrue(app.tap("btnSubmit"));
        app.settle(2000);
        assertTrue(loginAsks2fa(email));
    }

    @Test
    public void wrongAuthenticatorCodeLeavesTwoFactorOff() throws Exception {
        String email = "settings2@example.com";
        SignedIn.user(server.url(), email, PASSWORD);
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("navigation_account"));
        assertTrue(app.tap("layoutSecurity"));
        twoFactorSwitch().performClick();
        app.settle(3000);
        String right = server.totp(email);
        assertTrue(app.type("et2fa", right.equals("123456") ? "654321" : "123456"));
        assertTrue(app.tap("btnSubmit"));
        app.settle(2000);
        assertTrue(app.screen().contains("txtKey: ")); // still on the set-up screen
        assertFalse(loginAsks2fa(email));
    }

    /** Change password: for a signed-in user it asks the server for the reset code (sent by e-mail). */
    @Test
    public void changePasswordAsksForTheResetCode() throws Exception {
        String email = "settings3@example.com";
        SignedIn.user(server.url(), email, PASSWORD);
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("navigation_account"));
        app.settle(2000);
        assertTrue(app.tap("layoutSecurity"));
        assertTrue(app.tap("menuChangePassword"));
        assertTrue(app.screen(), app.tap("btnReset"));
        app.settle(3000);
        assertNotNull("the server sent the reset code", server.lastCode("reset", email));
    }

    /** Settings' language row lists the app's languages (the region's: no Thai in gl); About opens. */
    @Test
    public void languageRowListsTheAppLanguagesAndAboutOpens() throws Exception {
        SignedIn.user(server.url(), "settings4@example.com", PASSWORD);
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("navigation_account"));
        assertTrue(app.screen(), app.tap("layoutSetting"));
        assertTrue(app.screen(), app.tap("menu_language"));
        waitForSpanishRow();
        assertNotNull("the language rows: " + app.screen(), app.find("Español"));
        assertNotNull(app.find("English"));
        assertNull(app.find("ไทย"));

        app.top().onBackPressed(); // back to the home tab
        app.settle(1500);
        assertTrue(app.tap("navigation_account"));
        assertTrue(app.screen(), app.tap("layoutSetting"));
        assertTrue(app.screen(), app.tap("menu_about"));
        assertTrue(app.screen(), ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof com.obderen.android.ui.AboutUsFragment));
    }

    /** The account tab shown again after another tab keeps acting once Settings is closed (its rows were on an old view). */
    @Test
    public void theAccountTabActsAgainAfterAnotherTabAndSettings() throws Exception {
        SignedIn.user(server.url(), "settings7@example.com", PASSWORD);
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("navigation_account"));
        assertTrue(app.tap("navigation_home"));
        assertTrue(app.tap("navigation_account"));
        assertTrue(app.screen(), app.tap("layoutSetting"));
        assertTrue(app.screen(), app.tap("txt_close"));
        app.settle(1500);
        assertTrue(app.screen(), app.tap("layoutSetting"));
        assertNotNull("settings open again: " + app.screen(), app.find("menu_about"));
    }

    /** Settings' switch-account row shows the switch-account dialog (it opened the security screen). */
    @Test
    public void switchAccountRowShowsTheSwitchAccountDialog() throws Exception {
        SignedIn.user(server.url(), "settings6@example.com", PASSWORD);
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("navigation_account"));
        assertTrue(app.screen(), app.tap("layoutSetting"));
        assertTrue(app.screen(), app.tap("menu_switch_account"));
        assertTrue(app.screen(), ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof app.trade.ui.SwitchAccountDialog));
    }

    /**
     * Choosing a language in settings stores it and recreates the main screen, which shows again in
     * it: settings' language row names the chosen one.
     */
    @Test
    public void choosingALanguageRecreatesTheMainScreenInIt() throws Exception {
        java.util.Locale locale = java.util.Locale.getDefault();
        try {
            SignedIn.user(server.url(), "settings5@example.com", PASSWORD);
            app.launch(8000);
            app.tap("btn_get_start"); // the ads screen, when it opens on top
            assertTrue(app.tap("navigation_account"));
            assertTrue(app.screen(), app.tap("layoutSetting"));
            assertTrue(app.screen(), app.tap("menu_language"));
            waitForSpanishRow();
            android.app.Activity before = app.top();
            assertTrue(app.screen(), app.tap("Bahasa Indonesia"));
            for (int i = 0; i < 40 && (app.top() == before || app.find("navigation_account") == null); i++) {
                app.settle(500);
            }
            assertTrue("recreated", app.top() != before);
            assertTrue(app.screen(), "IN".equals(com.obderen.android.core.data.SharedPrefUtil.getLanguage()));
            assertTrue(app.screen(), app.tap("navigation_account"));
            for (int i = 0; i < 40 && app.find("layoutSetting") == null; i++) {
                app.settle(500);
            }
            assertTrue(app.screen(), app.tap("layoutSetting"));
            // Stored as "IN": the locale's language reads "in", as on a device (the JVM's old ISO codes).
            app.waitFor("Bahasa Indonesia"); // the language row
        } finally {
            java.util.Locale.setDefault(locale); // the app sets the JVM's default locale
        }
    }

    /** Waits up to about 20 s for the language row "Español" to show. */
    private void waitForSpanishRow() throws Exception {
        for (int i = 0; i < 40 && app.find("Español") == null; i++) {
            app.settle(500);
        }
    }
}
