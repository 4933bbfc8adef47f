package com.obderen.android;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Job 17: the activity history, opened from the home screen's bell, with a signed-in user's deposit. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash ends when its GIF has played, as under the start command
public class ActivityTest extends JobTest {

    @Test
    public void depositShowsInHistory() throws Exception {
        AddressBookTest.signedIn("history@test.example");
        server.deposit("history@test.example", "USDT", "100");
        app.launch(5000);
        app.tap("img_notification");
        app.settle(4000);
        System.out.println(app.screen());
        assertNotNull("deposit listed", app.find("Deposit"));
    }
}
