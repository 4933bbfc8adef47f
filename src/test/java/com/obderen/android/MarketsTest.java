package com.obderen.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import org.junit.Test;

/** Job 5: the Markets tab lists the exchange's instruments with their level-1 prices. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MarketsTest extends JobTest {

    @Test
    public void marketsTabListsInstrumentsWithPrices() throws Exception {
        app.launch(3000);
        assertTrue(app.tap("tab_market"));
        app.settle(3000);
        String screen = app.screen();
        // The THB market (the default quote) lists BTC/THB at the stand-in's reference price.
        View row = app.find("BTC/THB");
        assertNotNull(screen, row);
        assertTrue(screen, screen.contains("1,500,000"));
        assertTrue(screen, screen.contains("ETH/THB"));
        // A trade moves the market: the row follows the new last price.
        server.setPrice("BTCTHB", "1600000");
        app.settle(4000);
        screen = app.screen();
        assertTrue(screen, screen.contains("1,600,000"));
    }
}
