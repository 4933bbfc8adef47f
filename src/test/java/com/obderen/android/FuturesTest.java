package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.junit.Test;

/** Job 7, futures trading: from the start, a futures pair picked on the home screen fills the futures screen from the market streams. */
public class FuturesTest extends JobTest {
    private String text(String id) {
        return String.valueOf(((TextView) app.find(id)).getText());
    }

    @Test
    public void pickedPairShowsItsPricesOnTheFuturesScreen() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(4000); // the futures market streams deliver the tickers
        assertTrue("a futures pair is listed:\n" + app.screen(), app.tap("ETH/USDT"));
        app.settle(2000);
        assertEquals("2,300.00 USDT", text("txt_product2")); // two decimals: the exchange info's tick size (0.01)
        assertEquals("2,300.00 USDT", text("txt_mark_price"));
        assertEquals("+0.0100%", text("txt_funding_rate"));
        assertEquals("(ETH)", text("qty_coin"));
        assertEquals("Limit", text("text_market_type"));

        // The mark price follows the market: the stand-in's mark is the mid of ETH's book.
        server.setPrice("ETHUSDT", "2500");
        app.settle(3000);
        assertEquals("2,500.00 USDT", text("txt_mark_price"));
    }

    @Test
    public void transferFromTheFuturesScreenMovesFuturesToSpot() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start");
        app.settle(2000);
        assertTrue(app.tap("transfer")); // the futures wallet's transfer, beside the available balance
        assertEquals("Global - Futures", text("txtWalletFrom"));
        assertEquals("Global - Spot", text("txtWalletTo"));
    }
}
