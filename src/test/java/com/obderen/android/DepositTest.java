package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.JsonParser;
import org.junit.Test;

/** Job 9: a crypto deposit from the start, signed in: coin, network, its address and QR code. */
public class DepositTest extends JobTest {
    @Test
    public void cryptoDepositAddressAndQr() throws Exception {
        String token = WalletUser.signIn(server, "dep@example.com", false);
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto"));
        assertTrue(app.tap("deposit_button"));
        assertTrue(app.tap("please_select"));
        assertTrue(SignedInUser.touch(app, "ETH"));
        assertTrue(SignedInUser.touch(app, "network_name"));
        assertTrue(app.find("btn_next").isEnabled());
        assertTrue(app.tap("btn_next"));
        assertTrue(app.tap("btn_get_address"));
        app.settle(1000);

        // The address the server keeps for the account's ETH deposits.
        String info = JsonParser.parseString(SignedInUser.gateway(server, "GetDepositInfo",
                "{\"OMSId\":1,\"AccountId\":" + com.obderen.android.core.data.SharedPrefs.getAccountId() + ",\"ProductId\":2}", token)).getAsJsonObject().get("DepositInfo").getAsString();
        String address = JsonParser.parseString(info).getAsJsonArray().get(0).getAsString();
        assertEquals(address, ((TextView) app.find("txt_address")).getText().toString());
        assertEquals("ERC20", ((TextView) app.find("txt_network")).getText().toString());
        assertNotNull(((ImageView) app.find("qr_code_image")).getDrawable());
    }
}
