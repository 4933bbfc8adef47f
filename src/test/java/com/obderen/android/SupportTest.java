package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.freshchat.consumer.sdk.Freshchat;
import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;

/** Support and notifications (signed in), and a deep link, from the start. */
public class SupportTest extends JobTest {


    @Test
    public void supportScreenFromTheAccountMenu() throws Exception {
        SignedIn.user(server.url(), "support@example.com", "Secret#123");
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("imvBell")); // the notices
        assertTrue(app.find("txt_close").isShown());
        app.top().onBackPressed();
        app.settle(1000);
        assertTrue(app.tap("navigation_account"));
        assertTrue(app.tap("layoutSupport"));
        assertTrue(app.screen().contains("btn_support_live_chat"));
        // the support screen hands the signed-in user (from the profile) to the chat SDK
        assertEquals("support@example.com", Freshchat.getInstance(app.top()).getUser().getEmail());
    }

    @Test
    public void loginLinkOpensTheHomeWithTheLogIn() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.exchange.example/login"))
                .setClassName(RuntimeEnvironment.getApplication(), PublicActivity.class.getName());
        app.start(link); // as the system starts the app for a link
        app.settle(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        assertEquals("login", app.top().getIntent().getStringExtra("extra_redirect"));
    }

    @Test
    public void notificationTapOpensTheScreenItNames() throws Exception {
        AddressBookTest.signedIn("notice@example.com");
        // A push notice's tap: the messaging library starts the launcher with the notice's data
        // as extras (is_notification, open?page=activity).
        Intent notice = new Intent(Intent.ACTION_MAIN)
                .setClassName(RuntimeEnvironment.getApplication(), PublicActivity.class.getName())
                .putExtra("is_notification", true).putExtra("open?page=", "activity");
        app.start(notice);
        app.settle(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        // MainActivity routes the page to the activity log (its list and close button).
        boolean shown = false;
        for (int waited = 0; !shown && waited < 20000; waited += 500) {
            android.view.View close = app.find("txt_close");
            shown = app.top() instanceof MainActivity && close != null && close.isShown();
            if (!shown) app.settle(500);
        }
        assertTrue(app.screen(), shown);
    }
}
