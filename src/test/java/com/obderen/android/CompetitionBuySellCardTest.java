package com.obderen.android;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The simulator home's Buy / Sell card (a class of its own, as CompetitionTest says). */
public class CompetitionBuySellCardTest extends JobTest {
    /**
     * The simulator home's Buy / Sell opens a simulator pair (the "fm" location's first, BTC/USDS), whose buy fills on the
     * simulator account; after leaving, the home's Buy opens a live pair again.
     */
    @Test
    public void simulatorBuySellCardBuysASimulatorPairAndLeavingBringsALivePairBack() throws Exception {
        signUpOnServer("simcard@test.example", "Secret#123");
        CompetitionBuyTest.verified("simcard@test.example", "Secret#123"); // the home lists the activities of a verified user
        logIn("simcard@test.example", "Secret#123");
        registerAndEnterSimulator();
        assertTrue(app.tap("boxBuySell"));
        app.waitFor("title: Buy BTC/USDS");
        assertTrue(app.type("etFirst", "430.43"));
        assertTrue(app.tap("btnBuySell"));
        app.waitFor("lblConfirm: Confirm");
        assertTrue(app.tap("lblConfirm"));
        app.waitFor("order_price: 430.43 USDS"); // the simulator's activities card: the buy filled on its account
        assertTrue(app.tap("tab_dashboard"));
        app.top().onBackPressed();
        app.waitFor("Leave the simulator?");
        assertTrue(app.tap("btn_confirm"));
        app.waitFor("txtNamePair: BTC/THB"); // the home's spot card
        assertTrue(app.tap("btnBuy"));
        app.waitFor("title: Buy BTC/THB");
    }
}
