package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.JsonParser;
import org.junit.Test;

/** A crypto deposit from the start, signed in: coin, network, its address and QR code. */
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
        assertTrue(app.tap("container_address/img_copy")); // the address's copy icon
        assertEquals(address, ((android.content.ClipboardManager) app.top().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * A fiat deposit ticket from the start, signed in: the home menu's More offers the fiat
     * deposit (menu_deposit_fiat), its conditions and amount, the ticket with its QR and timer,
     * then the ticket cancelled through its confirmation.
     */
    @Test
    public void fiatDepositTicketCreatedAndCancelled() throws Exception {
        String token = WalletUser.signIn(server, "depfiat@example.com", false);
        okhttp3.Request kyc = new okhttp3.Request.Builder().url(server.url() + "/gateway.exchange.example/api/kyc/notification")
                .header("X-BTZ-TOKEN", token).post(okhttp3.RequestBody.create("{\"status\":\"approved\"}",
                        okhttp3.MediaType.get("application/json"))).build();
        new okhttp3.OkHttpClient().newCall(kyc).execute().close();
        com.obderen.android.core.data.SharedPrefs.saveAccountInfo(json.GsonProvider.gson.fromJson(
                SignedInUser.gateway(server, "GetAccountInfo", "{\"OMSId\":1,\"AccountId\":" + com.obderen.android.core.data.SharedPrefs.getAccountId() + "}", token),
                app.account.model.AccountInfo.class));
        // The user record a log-in stores (the ticket names its account).
        com.obderen.android.core.data.SharedPrefs.saveUserInfo(json.GsonProvider.gson.fromJson(
                SignedInUser.gateway(server, "GetUserInfo", "{}", token), app.account.model.UserInfo.class));
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        closeRewardPopup();
        assertTrue(app.screen(), WithdrawTest.tapMenuItem(app, "More"));
        assertTrue(app.screen(), WithdrawTest.tapMenuItem(app, "Deposit"));
        // The conditions (pre-checked, the acceptance remembered) and the THB amount.
        String shown = waitFor("coin: THB");
        assertTrue(shown, shown.contains("label: Amount (Baht)"));
        assertTrue(app.type("amount", "500"));
        app.settle(500);
        assertTrue(app.tap("next"));
        // The ticket: its QR screen with the reference and the 15-minute timer.
        shown = waitFor("cancel_deposit: Cancel");
        String tickets = "{\"OMSId\":1,\"AccountId\":" + com.obderen.android.core.data.SharedPrefs.getAccountId() + "}";
        com.google.gson.JsonObject ticket = JsonParser.parseString(SignedInUser.gateway(server, "GetDepositTickets", tickets, token))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("New", ticket.get("Status").getAsString());
        assertEquals(500, ticket.get("Amount").getAsInt());
        assertTrue(shown, shown.contains("ref_number: " + ticket.get("RequestCode").getAsString()));
        assertTrue(shown, java.util.regex.Pattern.compile("timer_text: 1[0-4]:[0-5][0-9]").matcher(shown).find());

        // Cancelled: the confirmation shows the amount; its box enables the cancel.
        assertTrue(app.tap("cancel_deposit"));
        shown = waitFor("amount: 500 Thb");
        // Its Check status asks about this ticket: still pending, and no second ticket opened.
        assertTrue(app.tap("check_status"));
        waitFor("still pending");
        assertEquals(1, JsonParser.parseString(SignedInUser.gateway(server, "GetDepositTickets", tickets, token)).getAsJsonArray().size());
        assertTrue(app.tap("checkbox_cancel"));
        assertTrue(app.tap("right_btn"));
        String status = "";
        for (int waited = 0; waited < 20000 && !status.equals("UserCancelled"); waited += 500) {
            app.settle(500);
            status = JsonParser.parseString(SignedInUser.gateway(server, "GetDepositTickets", tickets, token))
                    .getAsJsonArray().get(0).getAsJsonObject().get("Status").getAsString();
        }
        assertEquals("UserCancelled", status);
    }

    /** The screen once it shows the text (up to 20 s). */
    private String waitFor(String text) throws Exception {
        String shown = app.screen();
        for (int waited = 0; waited < 20000 && !shown.contains(text); waited += 500) {
            app.settle(500);
            shown = app.screen();
        }
        assertTrue(shown, shown.contains(text));
        return shown;
    }

    /** The verified account's level reward offer (a dialog over the home), closed as back would. */
    private void closeRewardPopup() throws Exception {
        for (int waited = 0; waited < 20000 && !app.screen().contains("Claim Reward"); waited += 500) {
            app.settle(500);
        }
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) {
                ((androidx.fragment.app.DialogFragment) f).dismiss();
            }
        }
        app.settle(1000);
    }
}
