package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** Job 1, start: splash, version check, the ads on first run, then the public home screen. */
public class StartTest extends JobTest {

    @Test
    public void firstRunShowsTheAdsThenTheHomeScreen() throws Exception {
        app.launch(8000);
        assertEquals("AdsActivity", app.top().getClass().getSimpleName());
        app.tap("btn_get_start");
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        assertNotNull(app.screen(), app.find("navigation_home"));
        assertNotNull(app.screen(), app.find("navigation_account"));
    }
}
