package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import org.junit.Test;

/** The home dashboard with its balance, banners, shortcut menu and notices. */
public class HomeTest extends JobTest {

    @Test
    public void dashboardShowsBalanceBannersAndMenu() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(3000);
        String screen = app.screen();
        // Signed out there is no total yet: the balance shows its placeholder.
        assertEquals(screen, "--", ((TextView) app.find("wallet")).getText().toString());
        // The banner the stand-in serves for the region is in the pager.
        ViewPager banners = (ViewPager) app.find("banner_viewpager");
        assertNotNull(screen, banners.getAdapter());
        assertEquals(1, banners.getAdapter().getCount());
        // The shortcut menu follows the product config's list: seven shortcuts and "More".
        RecyclerView menu = (RecyclerView) app.find("menu");
        assertEquals(8, menu.getAdapter().getItemCount());
        assertNotNull(screen, app.find("Buy/Sell"));
        assertNotNull(screen, app.find("Support"));
        // A shortcut row opens its place: Buy/Sell goes to the Markets tab.
        ((View) app.find("Buy/Sell").getParent()).performClick();
        app.settle(1500);
        com.google.android.material.bottomnavigation.BottomNavigationView bar =
                (com.google.android.material.bottomnavigation.BottomNavigationView) app.find("bar");
        assertEquals(com.obderen.android.gl.R.id.tab_market, bar.getSelectedItemId());
    }

    @Test
    public void moreOpensTheOtherShortcuts() throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(3000);
        RecyclerView menu = (RecyclerView) app.find("menu");
        View more = menu.getLayoutManager().findViewByPosition(7);
        assertEquals("More", ((TextView) more.findViewById(com.obderen.android.gl.R.id.title)).getText().toString());
        more.performClick();
        app.settle(2000);
        // The dialog lists the shortcuts after the first seven.
        String screen = app.screen();
        assertTrue(screen, screen.contains("Contact"));
        assertTrue(screen, screen.contains("QR code"));
    }


    @Test
    public void scannedPromoCodeRedeemedAndAWrongOneRefused() throws Exception {
        logIn("promo@test.example", "Secret#123");
        // The global scanner's answer, as it hands a read code back (CheckQrFragment.onBarcode: its BACK_QR
        // result on the activity's fragments), as the camera test below reads a frame into.
        scanned("https://promo.exchange.example/NOSUCH");
        app.waitFor("Redeem the promo code NOSUCH?");
        assertTrue(app.tap("Redeem"));
        app.waitFor("The promo code could not be redeemed."); // the stand-in answers 404 Invalid promo code
        assertTrue(app.tap("btn_action")); // the error's OK
        scanned("https://promo.exchange.example/WELCOME10");
        app.waitFor("Redeem the promo code WELCOME10?");
        assertTrue(app.tap("Redeem"));
        app.waitFor("The promo code is redeemed.");
    }

    @Test
    public void qrButtonScansAPromoCodeWithTheCamera() throws Exception {
        // The phone has a back camera and the user allows it.
        QrCamera.backCamera();
        SignedIn.user(server.url(), "scan@test.example", "Secret#123");
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("imgQrCode"));
        // The host device has no Google Play services: the scanner's check says so in a dialog (it only
        // informs; the camera is set up before it), and OK closes it.
        app.waitFor("without Google Play services");
        assertTrue(app.tap("OK"));
        // The scanner's preview starts the back camera, which sees the promo link's QR code.
        assertTrue(app.screen(), QrCamera.show(app, "https://promo.exchange.example/WELCOME10"));
        app.waitFor("Redeem the promo code WELCOME10?");
        assertTrue(app.tap("Redeem"));
        app.waitFor("The promo code is redeemed.");
    }

    @Test
    public void signedInHomeShowsTheTotalBalance() throws Exception {
        // A new user with the sign-up credit (10,000 USDT and 100,000 THB): the total, in the GL region's product (USD,
        // whose holding is the fiat amount added as it stands; THB is no crypto), comes once spot, futures and staking have loaded.
        logIn("total@test.example", "Secret#123");
        app.waitFor("wallet: 10,000.00");
        assertTrue(app.screen(), app.screen().contains("txt_wallet_symbol: US Dollar"));
        // The markets list its THB pairs once, with no outgoing copy of each row (the price loop redraws only a moved row).
        app.settle(3000);
        String shown = app.screen();
        assertEquals(shown, shown.indexOf("title: BTC/THB"), shown.lastIndexOf("title: BTC/THB"));
        // The Total balance opens the wallet tab (its menu).
        assertTrue(app.tap("live_wallet_layout"));
        app.settle(1000);
        assertEquals(com.obderen.android.gl.R.id.tab_wallet, ((com.google.android.material.bottomnavigation.BottomNavigationView) app.find("bar")).getSelectedItemId());
    }

    @Test
    public void moreQrCodeRedeemsAPromoLink() throws Exception {
        // More -> QR code is the home's scanner: a promo link read there is offered for redemption.
        QrCamera.backCamera();
        SignedIn.user(server.url(), "morescan@test.example", "Secret#123");
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        RecyclerView menu = (RecyclerView) app.find("menu");
        menu.getLayoutManager().findViewByPosition(7).performClick();
        app.settle(2000);
        assertTrue(app.tap("QR code"));
        app.waitFor("without Google Play services");
        assertTrue(app.tap("OK"));
        assertTrue(app.screen(), QrCamera.show(app, "https://promo.exchange.example/WELCOME10"));
        app.waitFor("Redeem the promo code WELCOME10?");
    }

    private void scanned(String code) throws Exception {
        ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager().setFragmentResult(
                com.obderen.android.ui.CheckQrFragment.BACK_QR, androidx.core.os.BundleKt.bundleOf(
                        new kotlin.Pair<>(com.obderen.android.ui.CheckQrFragment.BACK_QR, code)));
        app.settle(500);
    }
}
