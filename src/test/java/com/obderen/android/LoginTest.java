package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obderen.android.core.data.SharedPrefs;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** Log-in and out: e-mail and password, the authenticator code, the passcode, log-out, a second launch. */
public class LoginTest extends JobTest {

    @Test
    public void logInSetsThePasscodeAndOpensTheSignedInHome() throws Exception {
        logIn("bob@example.com", "Passw0rd!x");
        assertEquals(app.screen(), "MainActivity", app.top().getClass().getSimpleName());
        assertEquals("123456", SharedPrefs.getPassCode());
        assertTrue(app.tap("navigation_account"));
        assertNotNull("the signed-in account tab: " + app.screen(), app.find("txtLogout"));
    }

    /** A new user signed up through the app, and the session of a log-in through the exchange's API. */
    private String signUpAndAuthenticate(String email) throws Exception {
        signUp(email, "Passw0rd!x");
        JsonObject login = new JsonObject();
        login.addProperty("UserName", email);
        login.addProperty("Password", "Passw0rd!x");
        return JsonParser.parseString(SignedIn.call(server.url(), "Authenticate", login)).getAsJsonObject()
                .get("SessionToken").getAsString();
    }

    /**
     * A verified user's log-in selects the account named by the region (SelectDefaultAccount: the
     * spot account, not the futures one) and asks for the deposit address (InitFragment's SessionReady).
     */
    @Test
    public void aVerifiedUsersLogInSelectsTheRegionsAccountAndStoresTheDepositAddress() throws Exception {
        String email = "hal@example.com";
        String token = signUpAndAuthenticate(email);
        SignedInUser.approveKyc(server, token);
        logIn(email, "Passw0rd!x");
        assertEquals(app.screen(), "MainActivity", app.top().getClass().getSimpleName());
        assertEquals("gl-" + email, SharedPrefs.getAccountInfo().getAccountName());
        String address = com.obderen.android.core.data.SharedPrefUtil.getDepositAddress(36);
        assertTrue("the deposit address stored: " + address, address != null && !address.isEmpty());
    }

    /** The signed-in home's season strip: its "Loading..." gives way to the active season's countdown (days:hours:minutes). */
    @Test
    public void theSeasonStripCountsDownToTheSeasonEnd() throws Exception {
        com.obderen.android.core.data.SharedPrefUtil.putLongOrRemove("randomNumber", 0L); // the users shown the strip
        logIn("gus@example.com", "Passw0rd!x");
        android.widget.TextView countdown = (android.widget.TextView) app.find("txtSeasonCountdown");
        for (int i = 0; i < 40 && !countdown.getText().toString().matches("\\d+:\\d+:\\d+"); i++) {
            app.settle(500);
        }
        assertTrue(app.screen(), countdown.isShown() && countdown.getText().toString().matches("\\d+:\\d+:\\d+"));
    }

    /** Its error path: a wrong password is refused and the log-in screen stays. */
    @Test
    public void aWrongPasswordKeepsTheLogInScreen() throws Exception {
        signUp("carl@example.com", "Passw0rd!x");
        openLogIn("carl@example.com", "Wrong0rd!x");
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        assertNotNull(app.screen(), app.find("btnSignIn"));
        assertEquals("the button's text is back", "Log in", ((android.widget.TextView) app.find("btnSignIn")).getText().toString());
        assertTrue("the form is on again", app.find("etPassword").isEnabled() && app.find("btnSignIn").isEnabled());
    }

    /** With Google 2FA on, back from the authenticator app, a wrong code keeps the code screen and says so; the right one goes on to the passcode. */
    @Test
    public void twoFactorLogInRefusesAWrongCodeThenTakesTheRightOne() throws Exception {
        String email = "dora@example.com";
        String token = signUpAndAuthenticate(email);
        SignedIn.call(server.url(), "EnableGoogle2FA", new JsonObject(), token);
        JsonObject code = new JsonObject();
        code.addProperty("Code", server.totp(email));
        SignedIn.call(server.url(), "Authenticate2FA", code, token);

        openLogIn(email, "Passw0rd!x");
        assertNotNull("the authenticator code screen: " + app.screen(), app.find("etTwoFa"));
        app.leaveAndComeBack(); // to the authenticator app for the code: back, a typed code enables Submit
        String right = server.totp(email);
        app.type("etTwoFa", right.equals("123456") ? "654321" : "123456");
        assertTrue("Submit enabled by the code: " + app.screen(), app.find("btnSubmit").isEnabled());
        app.tap("btnSubmit");
        app.settle(2000);
        assertNotNull("still asks for the code: " + app.screen(), app.find("etTwoFa"));
        assertEquals("The entered code is not correct", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(app.top() instanceof PinActivity);

        app.type("etTwoFa", server.totp(email));
        app.tap("btnSubmit");
        app.settle(6000);
        assertEquals(app.screen(), "PinActivity", app.top().getClass().getSimpleName());
    }

    /** Log-out ends the session; before it, a second launch of the app comes back signed in with the stored session. */
    @Test
    public void aSecondLaunchRestoresTheSessionAndLogOutEndsIt() throws Exception {
        logIn("erin@example.com", "Passw0rd!x");
        app.launch(8000);
        assertEquals(app.screen(), "MainActivity", app.top().getClass().getSimpleName());
        assertTrue(app.tap("navigation_account"));
        assertTrue("signed in after the second launch: " + app.screen(), app.tap("txtLogout"));
        app.settle(6000);
        assertEquals("", SharedPrefs.getAccessToken());
        app.tap("btn_get_start");
        assertTrue(app.tap("navigation_account"));
        assertNotNull("signed out: " + app.screen(), app.find("btn_login"));
        assertNull(app.find("txtLogout"));
        // Signed out, forgot password asks for the e-mail: the stored user went with the session.
        assertTrue(app.tap("btn_login"));
        assertTrue(app.tap("btnForgotPass"));
        assertTrue("the reset screen asks for the e-mail: " + app.screen(), app.find("lblEmail").isShown());
    }

    /** Forgot password: a malformed e-mail can't be sent; the account's e-mail gets the reset code and the log-in screen comes back. */
    @Test
    public void forgotPasswordSendsTheResetCodeForAWellFormedEmail() throws Exception {
        signUp("fay@example.com", "Passw0rd!x");
        app.launch(8000);
        app.tap("btn_get_start");
        app.tap("navigation_account");
        assertTrue(app.screen(), app.tap("btn_login"));
        assertTrue(app.tap("btnForgotPass"));
        assertTrue(app.screen(), app.tap("rb_forgot_password"));
        app.type("etEmail", "fay@example");
        assertFalse(app.find("btnReset").isEnabled());
        app.type("etEmail", "fay@example.com");
        assertTrue(app.tap("btnReset"));
        app.settle(3000);
        assertNotNull("the server sent the reset code", server.lastCode("reset", "fay@example.com"));
        assertNotNull("back on the log-in screen: " + app.screen(), app.find("btnSignIn"));
    }

    /** Makes the user with the stand-in's sign-up call (the app's sign-up route). */
    private void signUp(String email, String password) throws Exception {
        HttpURLConnection signUp = (HttpURLConnection) new URL(server.url()
                + "/gateway.tradeplatform.example/user/signup").openConnection();
        signUp.setRequestMethod("POST");
        signUp.setDoOutput(true);
        signUp.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = signUp.getOutputStream()) {
            out.write(("{\"username\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, signUp.getResponseCode());
    }

    /** From the start to the log-in screen, and signs in with the typed password. */
    private void openLogIn(String email, String typed) throws Exception {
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
