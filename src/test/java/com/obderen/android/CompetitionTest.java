package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import org.junit.Test;

/** Job 18, trading competition: from the start, the home menu's Leaderboard opens the competition's ranking page. */
public class CompetitionTest extends JobTest {
    @Test
    public void menuLeaderboardOpensTheRankingPage() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(3000); // the product configuration brings the menu's shortcuts
        assertTrue("the menu offers the leaderboard:\n" + app.screen(), app.tap("Leaderboard"));
        app.settle(2000);
        WebView page = (WebView) app.find("webview");
        assertTrue("the competition page is shown:\n" + app.screen(), page != null && page.isShown());
        assertEquals("https://plus.trading.example/leaderboard?l=en", shadowOf(page).getLastLoadedUrl());
    }
}
