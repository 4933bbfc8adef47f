package com.obderen.android;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import stubserver.StandInServer;

/**
 * The jobs' tests: each starts the app from its launcher activity under Robolectric, as the start
 * command does, with the stand-in server running and the setting pointing the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTest {
    protected static StandInServer server;
    protected final AppHost app = new AppHost();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("obderen.server.url", server.url());
    }

    /** The app starts Koin in its Application; each test's app gets a fresh one (tests share a JVM). */
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }
}
