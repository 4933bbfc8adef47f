package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 2, sign-up: e-mail, password and terms on the register screens, from the home screen. */
public class SignUpTest extends JobTest {

    @Test
    public void signUpFromTheAccountTabMakesTheAccountAndOpensLogIn() throws Exception {
        app.launch(8000);
        app.tap("btn_get_start");
        app.tap("navigation_account");
        assertTrue(app.screen(), app.tap("btn_signup"));
        assertEquals("RegisterActivity", app.top().getClass().getSimpleName());
        app.type("et_email", "ann@example.com");
        app.settle(1500);
        app.tap("btn_next");
        app.type("etPassword1", "Passw0rd!x");
        app.type("etPassword2", "Passw0rd!x");
        app.settle(1500);
        assertNotNull(app.screen(), app.find("tvTermsPrivacy"));
        app.tap("btnNext");
        app.settle(2000);
        assertNotNull("the server sent the e-mail code", server.lastCode("ann@example.com"));
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        assertNotNull("back on the log-in screen: " + app.screen(), app.find("btnSignIn"));
    }
}
