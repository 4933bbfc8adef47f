package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** Job 3, log-in: e-mail and password on the log-in screen, then the passcode screen. */
public class LoginTest extends JobTest {

    @Test
    public void logInWithTheSignedUpUserOpensThePasscode() throws Exception {
        logIn("bob@example.com", "Passw0rd!x", "Passw0rd!x");
        assertEquals(app.screen(), "PinActivity", app.top().getClass().getSimpleName());
    }

    /** Its error path: a wrong password is refused and the log-in screen stays. */
    @Test
    public void aWrongPasswordKeepsTheLogInScreen() throws Exception {
        logIn("carl@example.com", "Passw0rd!x", "Wrong0rd!x");
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        assertNotNull(app.screen(), app.find("btnSignIn"));
    }

    /** Makes the user with the stand-in's sign-up call, then logs in on the app's screens. */
    private void logIn(String email, String password, String typed) throws Exception {
        HttpURLConnection signUp = (HttpURLConnection) new URL(server.url()
                + "/gateway.tradeplatform.example/user/signup").openConnection();
        signUp.setRequestMethod("POST");
        signUp.setDoOutput(true);
        signUp.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = signUp.getOutputStream()) {
            out.write(("{\"username\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, signUp.getResponseCode());

        app.launch(8000);
        app.tap("btn_get_start");
        app.tap("navigation_account");
        assertTrue(app.screen(), app.tap("btn_login"));
        app.type("etEmail", email);
        app.type("etPassword", typed);
        app.tap("btnSignIn");
        app.settle(6000);
    }
}
