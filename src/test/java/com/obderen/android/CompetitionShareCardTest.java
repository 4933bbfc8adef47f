package com.obderen.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.WebView;
import java.io.File;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A trade card the competition page shares (a class of its own, as CompetitionTest says: the
 * FileProvider keeps the paths of the first app that shared).
 */
public class CompetitionShareCardTest extends JobTest {
    @Test
    public void sharedCardImageHoldsItsTexts() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start");
        app.settle(3000);
        assertTrue("the menu offers the leaderboard:\n" + app.screen(), app.tap("Leaderboard"));
        app.settle(2000);
        Object bridge = shadowOf((WebView) app.find("webview")).getJavascriptInterface("nativeApp");
        bridge.getClass().getMethod("sendSharing", String.class).invoke(bridge, "{\"label1\":\"BEST\",\"label2\":\"TRADE\","
                + "\"performance\":\"+12.75%\",\"compared\":\"Top 30% this week\",\"badge\":\"Gold\",\"coin\":\"ETH\"}");
        app.settle(3000);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "layout.png");
        assertTrue("the card was shared as an image:\n" + app.screen(), file.length() > 0);
        java.awt.image.BufferedImage shared = javax.imageio.ImageIO.read(file);
        // The shared image is the card as drawn: its title, performance and comparison lie whole within it.
        android.view.ViewGroup card = (android.view.ViewGroup) app.find("share_card");
        for (String text : new String[] {"MY BEST TRADE", "+12.75%", "Top 30% this week"}) {
            android.view.View view = app.find(text);
            android.graphics.Rect bounds = new android.graphics.Rect();
            view.getDrawingRect(bounds);
            card.offsetDescendantRectToMyCoords(view, bounds);
            assertTrue(text + " lies whole within the " + shared.getHeight() + " px high image: " + bounds,
                    bounds.height() >= ((android.widget.TextView) view).getLineHeight() && bounds.bottom <= shared.getHeight());
            // and reads on the card: some of its pixels stand out from the card's colour around it (contrast 3:1)
            int around = shared.getRGB(bounds.left, bounds.top);
            double most = 0;
            for (int x = bounds.left; x < bounds.right; x++) {
                for (int y = bounds.top; y < bounds.bottom; y++) {
                    most = Math.max(most, androidx.core.graphics.ColorUtils.calculateContrast(shared.getRGB(x, y), around));
                }
            }
            assertTrue(text + " reads on the card: contrast " + most, most >= 3);
        }
    }
}
