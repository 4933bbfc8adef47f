package com.obderen.android;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepositTest extends JobTest {
    @Test
    public void depositAddress() throws Exception {
        WalletUser.signIn(server, "dep@example.com", false);
        app.launch(3000);
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto"));
        assertTrue(app.tap("deposit_button"));
        app.settle(2000);
        System.out.println("SCREEN1\n" + app.screen());
        app.tap("please_select");
        app.settle(1000);
        System.out.println("SCREEN2\n" + app.screen());
        SignedInUser.touch(app, "BTC");
        app.settle(2000);
        System.out.println("SCREEN3\n" + app.screen());
        SignedInUser.touch(app, "BTC");
        app.settle(1000);
        System.out.println("SCREEN4\n" + app.screen());
        app.tap("btn_next");
        app.settle(2000);
        System.out.println("SCREEN5\n" + app.screen());
        app.tap("btn_get_address");
        app.settle(2000);
        System.out.println("SCREEN6\n" + app.screen());
    }
}
