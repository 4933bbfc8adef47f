package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import org.junit.Test;

/** Job 5: the Markets tab lists the exchange's instruments with their level-1 prices. */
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
