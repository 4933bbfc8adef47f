package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Sign-up: e-mail, password and terms on the register screens, from the home screen. */
public class SignUpTest extends JobTest {

    @Test
    public void signUpFromTheAccountTabMakesTheAccountAndOpensLogIn() throws Exception {
        app.launch(8000);
        app.tap("btn_get_start");
        app.tap("navigation_account");
        assertTrue(app.screen(), app.tap("btn_signup"));
        assertEquals("RegisterActivity", app.top().getClass().getSimpleName());
        assertFalse("no e-mail checked yet: Next is off", app.find("btn_next").isEnabled());
        // The e-mail made wrong while its check is still out (held): the late "allowed" leaves Next off.
        io.reactivex.rxjava3.schedulers.TestScheduler held = new io.reactivex.rxjava3.schedulers.TestScheduler();
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> held);
        app.type("et_email", "ann@example.com");
        app.settle(500);
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        app.type("et_email", "ann@");
        app.settle(600);
        java.util.concurrent.CompletableFuture.runAsync(held::triggerActions).get();
        app.settle(500);
        assertFalse(app.screen(), app.find("btn_next").isEnabled());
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

    /** Back from the password step while the sign-up is out: its answer, come to a screen that is gone, throws nothing. */
    @Test
    public void leavingThePasswordStepWhileTheSignUpIsOutThrowsNothing() throws Exception {
        java.util.List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(e -> { // on a phone the app closes
            if (!(e instanceof io.reactivex.rxjava3.exceptions.UndeliverableException)) thrown.add(e);
        });
        app.launch(8000);
        app.tap("btn_get_start");
        app.tap("navigation_account");
        assertTrue(app.screen(), app.tap("btn_signup"));
        app.type("et_email", "eve@example.com");
        app.settle(1500);
        app.tap("btn_next");
        app.type("etPassword1", "Passw0rd!x");
        app.type("etPassword2", "Passw0rd!x");
        app.settle(1500);
        app.find("btnNext").performClick();
        app.top().onBackPressed();
        app.settle(2000);
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
        assertEquals("[]", thrown.toString());
        assertNotNull(app.screen(), app.find("et_email"));
    }

    /** The screen turned on the password step: the typed e-mail is kept, and the account is made with it. */
    @Test
    public void turningTheScreenKeepsTheTypedEmail() throws Exception {
        app.launch(8000);
        app.tap("btn_get_start");
        app.tap("navigation_account");
        assertTrue(app.screen(), app.tap("btn_signup"));
        app.type("et_email", "tom@example.com");
        app.settle(1500);
        app.tap("btn_next");
        app.turn();
        app.type("etPassword1", "Passw0rd!x");
        app.type("etPassword2", "Passw0rd!x");
        app.settle(1500);
        assertTrue(app.screen(), app.tap("btnNext"));
        app.settle(2000);
        assertNotNull("the server sent the e-mail code", server.lastCode("tom@example.com"));
    }

    /**
     * A mistyped confirmation shows the mismatch and keeps Sign up off; once it matches, the account
     * is made and logs in from the log-in screen the sign-up opens, on to the passcode.
     */
    @Test
    public void aMismatchedConfirmationIsShownThenTheNewAccountLogsIn() throws Exception {
        app.launch(8000);
        app.tap("btn_get_start");
        app.tap("navigation_account");
        assertTrue(app.screen(), app.tap("btn_signup"));
        app.type("et_email", "bea@example.com");
        for (int i = 0; i < 40 && !app.find("btn_next").isEnabled(); i++) {
            app.settle(500); // the e-mail check on the server
        }
        app.tap("btn_next");
        app.type("etPassword1", "Passw0rd!x");
        app.type("etPassword2", "Passw0rd!y");
        for (int i = 0; i < 40 && app.find("Passwords do not match") == null; i++) {
            app.settle(500);
        }
        assertNotNull(app.screen(), app.find("Passwords do not match"));
        assertFalse(app.find("btnNext").isEnabled());

        app.type("etPassword2", "Passw0rd!x");
        for (int i = 0; i < 40 && !app.find("btnNext").isEnabled(); i++) {
            app.settle(500);
        }
        assertTrue(app.tap("btnNext"));
        for (int i = 0; i < 40 && app.find("btnSignIn") == null; i++) {
            app.settle(500);
        }
        app.type("etEmail", "bea@example.com");
        app.type("etPassword", "Passw0rd!x");
        assertTrue(app.screen(), app.tap("btnSignIn"));
        for (int i = 0; i < 40 && !(app.top() instanceof PinActivity); i++) {
            app.settle(500);
        }
        assertEquals(app.screen(), "PinActivity", app.top().getClass().getSimpleName());
    }
}
