package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import org.junit.Test;

/** The Markets tab lists the exchange's instruments with their level-1 prices. */
public class MarketsTest extends JobTest {


    @Test
    public void marketsTabListsInstrumentsWithPrices() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("tab_market"));
        app.settle(3000);
        String screen = app.screen();
        // The THB market (the default quote) lists BTC/THB at the stand-in's reference price.
        View row = app.find("BTC/THB");
        assertNotNull(screen, row);
        assertTrue(screen, screen.contains("1,500,000"));
        assertTrue(screen, screen.contains("ETH/THB"));
    }

    @Test
    public void pricesGoLiveAndSortByLastPrice() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("tab_market"));
        String screen = app.screen();
        for (int wait = 0; wait < 40 && !screen.contains("price_one: 1,500,000"); wait++) {
            app.settle(500);
            screen = app.screen();
        }
        // A trade on the exchange moves ETH/THB's last price: the row shows it without a reload.
        server.setPrice("ETHTHB", "90000");
        for (int wait = 0; wait < 40 && !screen.contains("price_one: 90,000"); wait++) {
            app.settle(500);
            screen = app.screen();
        }
        assertTrue(screen, screen.contains("price_one: 90,000"));
        // The spot list's last-price header sorts the rows by price, lowest first, then highest first.
        View spot = app.find("spotList");
        spot.findViewById(com.obderen.android.gl.R.id.lblLastPrice).performClick();
        String order = pairOrder(spot);
        for (int wait = 0; wait < 40 && !order.equals("USDT/THB ETH/THB BTC/THB"); wait++) {
            app.settle(500);
            order = pairOrder(spot);
        }
        assertEquals("USDT/THB ETH/THB BTC/THB", order);
        spot.findViewById(com.obderen.android.gl.R.id.lblLastPrice).performClick();
        for (int wait = 0; wait < 40 && !order.equals("BTC/THB ETH/THB USDT/THB"); wait++) {
            app.settle(500);
            order = pairOrder(spot);
        }
        assertEquals("BTC/THB ETH/THB USDT/THB", order);
    }

    @Test
    public void quoteTabsSwitchThePairings() throws Exception {
        openMarketsTabAgain();
        View spot = app.find("spotList");
        String order = pairOrder(spot);
        for (int wait = 0; wait < 40 && !order.contains("BTC/THB"); wait++) {
            app.settle(500);
            order = pairOrder(spot);
        }
        // The quote tabs are the product config's instrument filters for the region: THB first, then USDT.
        View tabs = app.find("category");
        android.widget.RadioButton thb = tab(tabs, "THB"), usdt = tab(tabs, "USDT");
        assertNotNull(app.screen(), thb);
        assertNotNull(app.screen(), usdt);
        usdt.performClick();
        for (int wait = 0; wait < 40 && !(order.contains("BTC/USDT") && !order.contains("THB")); wait++) {
            app.settle(500);
            order = pairOrder(spot);
        }
        try {
            assertTrue(order, order.contains("BTC/USDT") && !order.contains("THB"));
            assertTrue(usdt.isChecked());
        } finally { // back on THB, the quote the app keeps for the next start (the other tests' market)
            thb.performClick();
            for (int wait = 0; wait < 40 && !pairOrder(spot).contains("BTC/THB"); wait++) {
                app.settle(500);
            }
        }
    }

    /** The bottom bar's Markets tab, as users reach it, opened again after the home (its page is added once more). */
    private void openMarketsTabAgain() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("navigation_market"));
        app.waitFor("title: BTC/THB");
        assertTrue(app.tap("navigation_home"));
        assertTrue(app.tap("navigation_market"));
    }

    /** The quote tab with that label under the view. */
    private static android.widget.RadioButton tab(View root, String label) {
        if (root instanceof android.widget.RadioButton && label.contentEquals(((TextView) root).getText())) {
            return (android.widget.RadioButton) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.RadioButton found = tab(((android.view.ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The pairs of the spot list, top to bottom. */
    private static String pairOrder(View spot) {
        androidx.recyclerview.widget.RecyclerView list = spot.findViewById(com.obderen.android.gl.R.id.list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) { // rows by position, not views still animating out
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView title = row == null ? null : row.itemView.findViewById(com.obderen.android.gl.R.id.title);
            out.append(out.length() > 0 ? " " : "").append(title == null ? "?" : title.getText());
        }
        return out.toString();
    }

    @Test
    public void searchFindsPairsByName() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.tap("tab_market");
        app.settle(3000);
        assertTrue(app.tap("imgSearch"));
        android.view.ViewGroup field = (android.view.ViewGroup) app.find("edtSearch");
        android.widget.EditText input = findEditText(field);
        input.setText("eth");
        app.settle(2000);
        String screen = app.screen();
        // Only the spot pairs whose name holds the text are listed.
        assertTrue(screen, screen.contains("ETH/THB"));
        assertTrue(screen, !screen.contains("BTC/THB"));
        input.setText("doge");
        app.settle(2000);
        screen = app.screen();
        assertTrue(screen, screen.contains("No pair found"));
        assertTrue(screen, !screen.contains("ETH/THB"));
        // Close goes back to the markets page.
        assertTrue(app.tap("txtClose"));
        app.settle(1500);
        assertTrue(app.find("edtSearch") == null || !app.find("edtSearch").isShown());
    }

    @Test
    public void marketsPageShowsItsTabsAndAnnouncement() throws Exception {
        openMarketsTabAgain();
        // The region's announcement (announcements/region/gl/android) and, in this (gl) build, the futures tab.
        String screen = app.waitFor("txtAnnouncement: Welcome to the exchange");
        assertTrue(screen, screen.contains("text1: Futures market"));
        // The futures tab lists every futures pair (each has instrument id -1).
        assertTrue(app.tap("Futures market"));
        String futures = "";
        for (int i = 0; i < 40 && !futures.contains("XRP/USDT"); i++) {
            app.settle(500);
            futures = texts(app.find("futuresList"));
        }
        assertTrue(futures, futures.contains("BTC/USDT") && futures.contains("ETH/USDT") && futures.contains("XRP/USDT"));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void pairTapOpensItsTradingPage() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("navigation_market")); // the bottom bar's Markets tab
        app.waitFor("title: BTC/THB");
        assertTrue(app.tap("BTC/THB"));
        // The pair's trading page (chart, order book, Buy and Sell) is the pager's page 4.
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) app.find("pager");
        assertEquals(4, pager.getCurrentItem());
        app.waitFor("txtNamePair: BTC/THB");
        app.waitFor("txtProductName: 1,500,000 THB");
        // Another pair from the Markets tab: its page shows its own last price, not the last pair's.
        assertTrue(app.tap("navigation_market"));
        app.waitFor("title: ETH/THB");
        assertTrue(app.tap("ETH/THB"));
        app.waitFor("txtProductName: 80,000 THB");
    }

    private static android.widget.EditText findEditText(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.EditText) {
                return (android.widget.EditText) child;
            }
            if (child instanceof android.view.ViewGroup) {
                android.widget.EditText found = findEditText((android.view.ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
