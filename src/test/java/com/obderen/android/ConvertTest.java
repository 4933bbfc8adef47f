package com.obderen.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Job 14: a small balance (0.0001 BTC, about 4.3 USDT) converted from the crypto wallets into BTZ. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConvertTest extends JobTest {
    @Test
    public void smallBalanceConvertsToBtz() throws Exception {
        String token = SignedInUser.signIn(server, "convert@example.com");
        server.deposit("convert@example.com", "BTC", "0.0001");
        app.launch(3000);
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto"));
        assertTrue(SignedInUser.touch(app, "Convert small balances"));
        String shown = app.screen();
        assertTrue(shown, shown.contains("account_position_name: BTC"));
        assertTrue(shown, shown.contains("btz_value: 43.0000 BTZ"));

        assertTrue(app.tap("select_all"));
        assertTrue(app.tap("btn_convert_btz"));
        assertTrue(app.screen(), app.screen().contains("title: Confirm to convert to btz"));
        assertTrue(app.tap("btnConfirm"));
        app.settle(1000);
        assertFalse(app.screen(), app.screen().contains("btn_convert_btz"));
        assertTrue(balance(token, "BTC").signum() == 0);
        assertTrue(balance(token, "BTZ").compareTo(new BigDecimal("43")) == 0);
    }

    private static BigDecimal balance(String token, String symbol) throws Exception {
        for (JsonElement p : JsonParser.parseString(SignedInUser.gateway(server, "GetAccountPositions",
                "{\"OMSId\":1,\"AccountId\":1001}", token)).getAsJsonArray()) {
            if (p.getAsJsonObject().get("ProductSymbol").getAsString().equals(symbol)) {
                return p.getAsJsonObject().get("Amount").getAsBigDecimal();
            }
        }
        return BigDecimal.ZERO;
    }
}
