package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Job 3, log-in: e-mail and password on the log-in screen, then the passcode screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest extends JobTest {

    @Test
    public void logInWithTheSignedUpUserOpensThePasscode() throws Exception {
        HttpURLConnection signUp = (HttpURLConnection) new URL(server.url()
                + "/gateway.tradeplatform.example/user/signup").openConnection();
        signUp.setRequestMethod("POST");
        signUp.setDoOutput(true);
        signUp.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = signUp.getOutputStream()) {
            out.write("{\"username\":\"bob@example.com\",\"password\":\"Passw0rd!x\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, signUp.getResponseCode());

        app.launch(8000);
        app.tap("btn_get_start");
        app.tap("navigation_account");
        assertTrue(app.screen(), app.tap("btn_login"));
        app.type("etEmail", "bob@example.com");
        app.type("etPassword", "Passw0rd!x");
        app.tap("btnSignIn");
        app.settle(6000);
        assertEquals(app.screen(), "PinActivity", app.top().getClass().getSimpleName());
    }
}
