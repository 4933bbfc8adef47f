package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import org.junit.Test;

/**
 * Job 18, trading competition: from the start, the home menu's Leaderboard opens the competition's
 * ranking page, and the page's share call (a web page callback) opens the app's ranking result card,
 * which the app shares as an image.
 */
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

        // The page shares the user's ranking through the app's bridge (nativeApp.sendSharing):
        // the app opens its result card with the rank, tier, PnL and comparison the page sent.
        Object bridge = shadowOf(page).getJavascriptInterface("nativeApp");
        bridge.getClass().getMethod("sendSharing", String.class).invoke(bridge,
                "{\"rankingInfo\":{\"rank\":\"12\",\"tier\":\"gold\",\"pnl\":\"5.1\"},\"higherThanText\":\"Better than 80% of traders\"}");
        app.settle(50); // the card shows, then is shared as an image and closes
        String shown = app.screen();
        assertTrue(shown, shown.contains("tv_current_rank: 12") && shown.contains("tv_performance: +5.1%")
                && shown.contains("tv_compare_trade: Better than 80% of traders"));
        app.settle(1000);
        java.io.File image = new java.io.File(app.top().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "layout.png");
        assertTrue("the shared card image", image.length() > 0);
    }
}
