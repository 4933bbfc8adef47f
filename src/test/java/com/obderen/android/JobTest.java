package com.obderen.android;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import stubserver.StandInServer;
import com.obderen.android.core.data.SharedPrefUtil;

/**
 * The jobs' tests: each starts the app from its launcher activity under Robolectric, as the start
 * command does, with the stand-in server running and the setting pointing the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash ends when its GIF has played, as under the start command
public abstract class JobTest {
    protected static StandInServer server;
    protected final AppHost app = new AppHost();
    /** One address for the whole run, as on a device: the app's process-wide clients (the futures socket) keep the first. */
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.retrofitOnMainThread();
        if (port == 0) { // a free port, named to the server so that it can be taken again (reuse-address)
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        server = StandInServer.start(port);
        System.setProperty("obderen.server.url", server.url());
    }

    /** The app's process-wide poll pool (GeneralHelper's nine threads), ended with the test as with its process. */
    private final java.util.concurrent.ExecutorService pollPool = java.util.concurrent.Executors.newFixedThreadPool(9);

    /** A device past its first run: its language was picked once (StartTest's first run picks it). */
    @org.junit.Before
    public void pastFirstRun() {
        com.obderen.android.utils.GeneralHelper.scheduler = io.reactivex.rxjava3.schedulers.Schedulers.from(pollPool);
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit().putBoolean("showedOnboardLanguageCountry", true).commit();
    }

    /** Robolectric makes a new Application for each test, whose onCreate starts Koin again: the host stops the last one. */
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        // The app's process-wide poll pool goes with the process too: the last test's polls (a
        // screen's interval never disposed) would run on beside the next test's app.
        pollPool.shutdownNow();
        com.obderen.android.utils.GeneralHelper.scheduler = null;
        io.reactivex.rxjava3.schedulers.Schedulers.shutdown(); // RxJava's own pools (intervals on computation)
        io.reactivex.rxjava3.schedulers.Schedulers.start();
    }

    /**
     * Logs the user in through the app's own screens, from its start: the account tab's log-in,
     * e-mail and password, then the passcode screen (a new passcode 123456 twice, or the stored one
     * once); ends on the signed-in home. The user is made first with the stand-in's sign-up call
     * (the app's sign-up route) when the server has none of that e-mail.
     */
    protected void logIn(String email, String password) throws Exception {
        signUpOnServer(email, password);
        app.launch(8000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.tap("navigation_account");
        app.tap("btn_login");
        app.type("etEmail", email);
        app.type("etPassword", password);
        app.tap("btnSignIn");
        app.settle(6000);
        for (int entry = 0; entry < 2 && app.top() instanceof PinActivity; entry++) {
            for (String digit : new String[] {"1", "2", "3", "4", "5", "6"}) {
                app.tap(digit);
            }
            app.settle(2000);
        }
    }

    /** The stand-in's sign-up call (the app's sign-up route), for an e-mail the server has none of. */
    protected static void signUpOnServer(String email, String password) throws Exception {
        okhttp3.Request signUp = new okhttp3.Request.Builder().url(server.url() + "/gateway.tradeplatform.example/user/signup")
                .post(okhttp3.RequestBody.create("{\"username\":\"" + email + "\",\"password\":\"" + password + "\"}",
                        okhttp3.MediaType.get("application/json"))).build();
        new okhttp3.OkHttpClient().newCall(signUp).execute().close();
    }

    /** The home menu's Simulator, tapped until the app is in simulation mode (once registered, its session and account loaded). */
    protected void enterSimulator() throws Exception {
        for (int waited = 0; waited < 20_000 && !Boolean.TRUE.equals(SharedPrefUtil.isTorveLioState()); waited += 500) {
            app.tap("Simulator");
            app.settle(1000);
        }
    }

    /** The home menu's Simulator the first time: its terms agreed to and Start (the registration), then the simulator entered. */
    protected void registerAndEnterSimulator() throws Exception {
        for (int waited = 0; waited < 20_000 && !app.screen().contains("I agree to the trading simulator terms"); waited += 500) {
            app.tap("Simulator");
            app.settle(500);
        }
        assertTrue(app.tap("checkbox"));
        assertTrue(app.tap("btn_start_mock_trading"));
        app.settle(4000);
        app.top().onBackPressed();
        enterSimulator();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }
}
