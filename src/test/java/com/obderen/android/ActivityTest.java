package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 17: the activity history, opened from the home screen's bell, and its background worker. */
public class ActivityTest extends JobTest {

    @Test
    public void depositReachesHistoryAndWorkerLists() throws Exception {
        AddressBookTest.signedIn("history@test.example");
        server.deposit("history@test.example", "USDT", "100");
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("img_notification"));
        app.settle(4000);
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // The history the screen loaded (ActivitiesViewModel): the deposit, 100 credited.
        String all = prefs.getString("activities", "");
        assertTrue(all, all.contains("\"TransactionType\":\"Deposit\"") && all.contains("\"CR\":100"));
        // The background worker's lists per product: the deposit under USDT (product 3 of the
        // stand-in's data) only, in a section labelled with the "today" text it was given.
        String usdt = prefs.getString("activities_3", "");
        assertTrue(usdt, usdt.contains("\"TransactionType\":\"Deposit\"") && usdt.contains("\"section\":\"Today\""));
        assertEquals("[]", prefs.getString("activities_1", null));
    }
}
