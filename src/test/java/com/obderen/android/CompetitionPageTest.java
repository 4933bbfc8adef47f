package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Trading competition: from the start, the home menu's Leaderboard opens the competition's
 * ranking page, and the page's share call (nativeApp.sendSharing, a web page callback) opens the
 * app's ranking result card, which the app shares as an image (a chooser over an image send through
 * the app's FileProvider). A class of its own, as CompetitionTest says.
 */
public class CompetitionPageTest extends JobTest {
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

        // The page shares the user's ranking through the app's bridge: the app opens its result
        // card with the rank, tier, PnL and comparison the page sent, then shares it and closes it.
        Object bridge = shadowOf(page).getJavascriptInterface("nativeApp");
        bridge.getClass().getMethod("sendSharing", String.class).invoke(bridge,
                "{\"rankingInfo\":{\"rank\":\"12\",\"tier\":\"gold\",\"pnl\":\"5.1\"},\"higherThanText\":\"Better than 80% of traders\"}");
        String card = null;
        Intent chooser = null;
        Application application = RuntimeEnvironment.getApplication();
        // The card shows for a moment of the app's clock: run the clock in small steps, reading
        // the screen at each, until the share intent comes (up to about 20 s).
        for (long waited = 0; chooser == null && waited < 20_000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            String shown = cardTexts();
            if (shown != null) {
                card = shown;
            }
            for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                    chooser = next;
                }
            }
        }
        assertNotNull("the ranking card was shown:\n" + app.screen(), card);
        assertEquals("12 +5.1% Better than 80% of traders", card);
        assertNotNull("the card was shared", chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obderen.android.gl.fileprovider", image.getAuthority());
        File file = new File(application.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "layout.png");
        assertTrue("the shared card image", file.length() > 0);
    }

    /** The rank, PnL and comparison on the ranking card, when it is shown in the activity (a dialog may be over it). */
    private String cardTexts() {
        android.view.View root = app.top().getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        for (int id : new int[] {com.obderen.android.gl.R.id.tv_current_rank, com.obderen.android.gl.R.id.tv_performance,
                com.obderen.android.gl.R.id.tv_compare_trade}) {
            android.view.View view = root.findViewById(id);
            if (!(view instanceof android.widget.TextView) || !view.isShown()) {
                return null;
            }
            texts.append(texts.length() > 0 ? " " : "").append(((android.widget.TextView) view).getText());
        }
        return texts.toString();
    }
}
