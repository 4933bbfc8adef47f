package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.junit.Test;

/**
 * Job 10 as far as it runs: from the start, signed in (2FA on), a crypto withdrawal's coin,
 * network with its fee, the withdraw screen with the balance and the amount's checks.
 */
public class WithdrawTest extends JobTest {
    @Test
    public void cryptoWithdrawNetworkFeeAndAmountChecks() throws Exception {
        WalletUser.signIn(server, "wd@example.com", true);
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto"));
        assertTrue(app.tap("withdraw_button"));
        assertTrue(app.tap("please_select"));
        assertTrue(SignedInUser.touch(app, "USDT"));
        app.settle(1000);
        // The network with the fee the server asks for USDT (1 USDT, data.json).
        assertEquals("ERC20", ((TextView) app.find("network_name")).getText().toString());
        String fee = ((TextView) app.find("network_fee")).getText().toString();
        assertEquals("Est fee 1.0", fee);
        assertTrue(SignedInUser.touch(app, "network_name"));
        assertTrue(app.find("btn_next").isEnabled());
        assertTrue(app.tap("btn_next"));
        app.settle(1000);
        assertEquals("10,000.000000", ((TextView) app.find("selected_coin_balance")).getText().toString());

        // Over the balance: the insufficient-balance message, and no withdrawal.
        app.type("coin_input", "20000");
        app.settle(500);
        assertEquals(app.top().getString(com.obderen.android.gl.R.string.dialog_message_insufficient_balance),
                ((TextView) app.find("withdrawal_error")).getText().toString());
        assertFalse(app.find("btn_withdraw").isEnabled());
    }
}
