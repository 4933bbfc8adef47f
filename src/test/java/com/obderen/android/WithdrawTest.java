package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import app.account.model.AccountPosition;
import app.menu.MenuItem;
import app.model2.AccountProvider;
import app.model2.ProductConfigResponse;
import app.transfer.WalletData;
import app.ui.adapters.TransactionType;
import org.junit.Test;

/**
 * From the start, signed in (2FA on), a crypto withdrawal's coin,
 * network with its fee, the withdraw screen with the balance and the amount's checks, Max and Paste.
 */
public class WithdrawTest extends JobTest {
    @Test
    public void cryptoWithdrawNetworkFeeAndAmountChecks() throws Exception {
        String token = WalletUser.signIn(server, "wd@example.com", true);
        AddressBookTest.contact(token, "Alice");
        openUsdtWithdraw(app);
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
        // The fee the server gives for the network fills the form's Fee.
        assertEquals("1.0", ((com.obderen.android.ui.custom.BtzLabelAddressView) app.find("fee_view")).getDescText());

        // Over the balance: the insufficient-balance message, and no withdrawal.
        app.type("coin_input", "20000");
        app.settle(500);
        assertEquals(app.top().getString(com.obderen.android.gl.R.string.dialog_message_insufficient_balance),
                ((TextView) app.find("withdrawal_error")).getText().toString());
        assertFalse(app.find("btn_withdraw").isEnabled());

        // Max fills the available balance; Paste takes an address copied in another app, which the server checks.
        assertTrue(app.tap("max"));
        assertEquals("10,000.000000", ((TextView) app.find("coin_input")).getText().toString());
        assertEquals("10,000.00", ((TextView) app.find("fiat_input")).getText().toString()); // its USD estimate: USDT at 1 in GL, not at the USDT/THB price
        String to = "0x52908400098527886E0F7030069857D2E4169EE7";
        pasteAddress(app, to);
        assertTrue(app.find("btn_withdraw").isEnabled());

        // Sent (confirmation, 2FA), the result's Save address puts the pasted address into a contact.
        app.type("coin_input", "100");
        assertTrue(app.tap("btn_withdraw"));
        assertTrue(app.tap("btn_confirm"));
        app.settle(1000);
        assertTrue(app.type("etTwoFa", server.totp("wd@example.com")));
        assertTrue(app.tap("btnSubmit"));
        app.settle(2000);
        assertTrue(app.screen(), app.tap("btn_save_address"));
        app.settle(1000);
        assertFalse("Save as a new contact is off while both names are empty", app.find("btn_save_new_address").isEnabled());
        assertTrue(app.screen(), app.tap("save_wallet")); // the save dialog: to a contact's wallets (not a new contact)
        app.settle(2000);
        assertTrue(app.screen(), app.tap("Alice"));
        app.settle(1000);
        assertTrue(app.type("wallet_name/field", "Paid"));
        assertTrue(app.tap("btn_save"));
        app.settle(2000);
        assertTrue(AddressBookTest.contacts(token).toString(), AddressBookTest.contacts(token).toString().contains(to));
    }

    /**
     * A crypto withdrawal sent from the start: a saved contact's USDT wallet (address book, its
     * withdraw), the amount, the withdraw button's confirmation sheet, then the 2FA step: a wrong
     * code is refused and sends nothing; the authenticator's code sends it (the ticket holds the
     * amount, the balance is down by it).
     */
    @Test
    public void cryptoWithdrawToContactWith2fa() throws Exception {
        String email = "wd2@example.com";
        String token = WalletUser.signIn(server, email, true);
        String to = "0x52908400098527886E0F7030069857D2E4169EE7";
        okhttp3.Request save = new okhttp3.Request.Builder().url(server.url() + "/gateway.exchange.example/api/assets/v1/address-books")
                .header("X-BTZ-TOKEN", token).post(okhttp3.RequestBody.create("{\"name\":\"Alice\",\"addressBookWallets\":"
                        + "[{\"name\":\"Cold\",\"address\":\"" + to + "\",\"coin\":\"USDT\",\"network\":\"ERC20\"}]}",
                        okhttp3.MediaType.get("application/json"))).build();
        new okhttp3.OkHttpClient().newCall(save).execute().close();
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto")); // the wallets, whose positions the address book's withdraw reads
        ((MainActivity) app.top()).goToMenu(MenuItem.ADDRESS, false);
        app.settle(3000);
        assertTrue(app.tap("Alice"));
        assertTrue(app.tap("ERC20 - Cold")); // the wallet's withdraw
        app.settle(1000);
        assertEquals(to, ((TextView) app.find("current_wallet_address")).getText().toString());
        app.type("coin_input", "100");
        app.settle(500);
        assertTrue(app.tap("btn_withdraw"));
        assertTrue(app.screen(), app.screen().contains("value: 100 USDT"));
        // The confirmation as the system makes it again after a turn or a process restore (its empty
        // constructor, its arguments parcelled): the same rows, and its Confirm goes on.
        androidx.fragment.app.DialogFragment shown = confirmation(((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager());
        androidx.fragment.app.FragmentManager fm = shown.getParentFragmentManager();
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeBundle(shown.getArguments());
        parcel.setDataPosition(0);
        androidx.fragment.app.DialogFragment again = new app.trade.ui.CryptoTransactionListWithTwoChoiceDialog();
        again.setArguments(parcel.readBundle(getClass().getClassLoader()));
        shown.dismiss();
        fm.executePendingTransactions();
        again.show(fm, null);
        app.settle(1000);
        assertTrue(app.screen(), app.screen().contains("value: 100 USDT"));
        assertTrue(app.tap("btn_confirm"));
        app.settle(1000);

        String right = server.totp(email);
        assertTrue(app.type("etTwoFa", right.equals("123456") ? "654321" : "123456"));
        assertTrue(app.tap("btnSubmit"));
        app.settle(1500);
        assertTrue(app.screen(), app.screen().contains("message: Invalid 2FA code"));
        String tickets = "{\"OMSId\":1,\"AccountId\":" + com.obderen.android.core.data.SharedPrefs.getAccountId() + "}";
        assertEquals("[]", SignedInUser.gateway(server, "GetWithdrawTickets", tickets, token));

        assertTrue(app.type("etTwoFa", server.totp(email)));
        assertTrue(app.tap("btnSubmit"));
        app.settle(2000);
        assertTrue(app.screen(), app.screen().contains("Please check your e-mail now to approve your withdrawal"));
        com.google.gson.JsonObject ticket = com.google.gson.JsonParser.parseString(
                SignedInUser.gateway(server, "GetWithdrawTickets", tickets, token)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(to, ticket.get("ExternalAddress").getAsString());
        assertEquals(100, ticket.get("Amount").getAsInt());
        // 10,000 less the amount, the network's fee (1 USDT) inside it (the form shows amount less fee).
        assertEquals(0, SignedInUser.balance(server, token, "USDT").compareTo(new java.math.BigDecimal("9900")));
        assertTrue(app.tap("navigation_home")); // the wallets reloaded after the code step: what is left
        app.waitFor("wallet_amount: 9,900.00"); // the crypto wallet
    }

    /**
     * The fiat (THB) withdrawal from the start: the home's More offers it (menu_withdraw_fiatramp),
     * its screen shows the THB balance and the stored bank account; an amount under the minimum is
     * refused, 5,000 gets the stand-in's fee quote and goes out as a ticket to that account (the
     * THB balance on the stand-in falls by amount and fee). The ticket waits for its e-mailed
     * confirmation (its screen asks for no code: the summary shows it waiting and reads it again);
     * the stand-in takes the confirmation as given once shown, so the summary's next read opens the
     * result, labelled in THB.
     */
    @Test
    public void fiatWithdrawToBankAccount() throws Exception {
        String email = "wdfiat@example.com";
        String login = "{\"UserName\":\"" + email + "\",\"Password\":\"" + SignedInUser.PASSWORD + "\"}";
        SignedInUser.gateway(server, "RegisterNewUser", "{\"UserInfo\":" + login.replace("Password", "passwordHash") + "}", null);
        String token = com.google.gson.JsonParser.parseString(SignedInUser.gateway(server, "WebAuthenticateUser", login, null)).getAsJsonObject().get("SessionToken").getAsString();
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        okhttp3.MediaType jsonType = okhttp3.MediaType.get("application/json");
        http.newCall(new okhttp3.Request.Builder().url(server.url() + "/gateway.exchange.example/api/kyc/notification").header("X-BTZ-TOKEN", token)
                .post(okhttp3.RequestBody.create("{\"status\":\"approved\"}", jsonType)).build()).execute().close();
        // A bank account added in an earlier session (on the stand-in, and the list the app keeps).
        http.newCall(new okhttp3.Request.Builder().url(server.url() + "/api.exchange.example/me/bank_accounts").header("X-BTZ-TOKEN", token)
                .post(okhttp3.RequestBody.create("{\"bank_id\":2,\"acc_no\":\"123-456-7890\",\"acc_name\":\"Somchai\"}", jsonType)).build()).execute().close();
        logIn(email, SignedInUser.PASSWORD); // through the app's screens: the app reads the account's approved level itself
        com.obderen.android.core.data.SharedPrefs.saveBankAccounts(json.GsonProvider.gson.fromJson(
                BankAccountTest.banksJson(token), app.model2.MyBankAccounts.class));
        // The verified account's level reward offer (a dialog over the home), closed as back would.
        for (int waited = 0; waited < 20000 && !app.screen().contains("Claim Reward"); waited += 500) app.settle(500);
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) ((androidx.fragment.app.DialogFragment) f).dismiss();
        }
        app.settle(1000);
        assertTrue(SignedInUser.touch(app, "Crypto")); // the wallets, whose positions the screen reads
        assertTrue(app.screen(), tapMenuItem(app, "More"));
        assertTrue(app.screen(), tapMenuItem(app, "Withdraw"));
        for (int waited = 0; waited < 20000 && !app.screen().contains("Limit today: 50,000 Thb"); waited += 500) app.settle(500);
        String shown = app.screen(); // the limit once the level limits have come
        assertTrue(shown, shown.contains("current_balance: 100,000.00"));
        assertTrue(shown, shown.contains("bank_account: 123-456-7890"));
        assertTrue(shown, shown.contains("Limit today: 50,000 Thb"));

        assertTrue(app.type("et_amount", "50"));
        assertEquals("The minimum withdrawal is 100", String.valueOf(((TextView) app.find("et_amount")).getError()));
        assertFalse(app.find("withdraw").isEnabled());
        // A product config whose minimum_fiat_withdraw is 1,000 (the stand-in's is 100): 500 is under it.
        com.google.gson.JsonObject config = json.GsonProvider.gson.toJsonTree(com.obderen.android.core.data.SharedPrefs.getProductConfig()).getAsJsonObject();
        config.addProperty("minimum_fiat_withdraw", 1000);
        com.obderen.android.core.data.SharedPrefs.saveProductConfig(json.GsonProvider.gson.fromJson(config, ProductConfigResponse.class));
        assertTrue(app.type("et_amount", "500"));
        assertEquals("The minimum withdrawal is 1000", String.valueOf(((TextView) app.find("et_amount")).getError()));
        assertFalse(app.find("withdraw").isEnabled());

        assertTrue(app.type("et_amount", "5000"));
        for (int waited = 0; waited < 20000 && !app.screen().contains("fee: 20.00"); waited += 500) app.settle(500);
        assertTrue(app.screen(), app.screen().contains("remaining_balance: 94,980.00"));
        assertTrue(app.tap("withdraw"));
        String tickets = "{\"OMSId\":1,\"AccountId\":" + com.obderen.android.core.data.SharedPrefs.getAccountId() + "}";
        String sent = SignedInUser.gateway(server, "GetWithdrawTickets", tickets, token);
        for (int waited = 0; waited < 20000 && sent.equals("[]"); waited += 500) {
            app.settle(500);
            sent = SignedInUser.gateway(server, "GetWithdrawTickets", tickets, token);
        }
        com.google.gson.JsonObject ticket = com.google.gson.JsonParser.parseString(sent).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(5000, ticket.get("Amount").getAsInt());
        assertEquals("123-456-7890", com.google.gson.JsonParser.parseString(ticket.get("TemplateForm").getAsString())
                .getAsJsonObject().get("BankAccountNumber").getAsString()); // to the stored bank account
        for (int waited = 0; waited < 20000 && !app.screen().contains("Withdrawal requested"); waited += 500) app.settle(500);
        assertTrue(app.screen(), app.screen().contains("value: 5,000.00 THB")); // the result
        assertEquals(0, SignedInUser.balance(server, token, "THB").compareTo(new java.math.BigDecimal("94980")));
        assertTrue(app.tap("navigation_home")); // withdrawn today: the next withdrawal's limit is what is left of it
        assertTrue(app.screen(), tapMenuItem(app, "More"));
        assertTrue(app.screen(), tapMenuItem(app, "Withdraw"));
        app.waitFor("Limit today: 45,000 Thb");
    }

    /**
     * The USD-F withdrawal screen (opened as the USD-F transfer screen's Next opens it, showUSDFWithdraw) to
     * an external address: a pasted address that the server finds valid counts as valid, so an amount
     * within the balance enables Withdraw.
     */
    @Test
    public void usdfWithdrawTakesAValidatedAddress() throws Exception {
        String token = WalletUser.signIn(server, "wdusdf@example.com", false);
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto")); // the wallets
        AccountPosition usdt = null;
        for (com.google.gson.JsonElement p : com.google.gson.JsonParser.parseString(SignedInUser.gateway(server, "GetAccountPositions",
                "{\"OMSId\":1,\"AccountId\":" + com.obderen.android.core.data.SharedPrefs.getAccountId() + "}", token)).getAsJsonArray()) {
            if ("USDT".equals(p.getAsJsonObject().get("ProductSymbol").getAsString())) {
                usdt = json.GsonProvider.gson.fromJson(p, AccountPosition.class);
            }
        }
        AccountProvider erc20 = json.GsonProvider.gson.fromJson("{\"display_name\":\"ERC20\",\"network\":\"ERC20\"}", AccountProvider.class);
        ((MainActivity) app.top()).showUSDFWithdraw(new WalletData(TransactionType.EXTERNAL, erc20,
                null, null, null, null, null, null, 252), usdt, usdt);
        app.settle(1000);
        String to = "0x52908400098527886E0F7030069857D2E4169EE7";
        pasteAddress(app, to);
        assertTrue(app.type("coin_input", "100"));
        app.settle(500);
        com.obderen.android.ui.USDFWithdrawFragment withdraw = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.obderen.android.ui.USDFWithdrawFragment) withdraw = (com.obderen.android.ui.USDFWithdrawFragment) f;
        }
        assertFalse(app.screen(), app.screen().contains(app.top().getString(com.obderen.android.gl.R.string.invalid_address)));
        assertTrue(app.screen(), withdraw.getBinding().withdraw.isEnabled());
    }

    /** Puts the address on the clipboard, as copied in another app, and pastes it into the withdrawal. */
    private static void pasteAddress(AppHost app, String to) throws Exception {
        ((android.content.ClipboardManager) app.top().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("address", to));
        assertTrue(app.tap("tap_to_paste"));
        app.settle(1000);
        assertEquals(to, ((TextView) app.find("current_address")).getText().toString());
    }

    /** The withdraw confirmation shown under these fragments, or null. */
    private static androidx.fragment.app.DialogFragment confirmation(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof app.trade.ui.CryptoTransactionListWithTwoChoiceDialog) return (androidx.fragment.app.DialogFragment) f;
            androidx.fragment.app.DialogFragment inner = f.isAdded() ? confirmation(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** From the launcher, signed in: the wallets' Withdraw with USDT chosen. */
    static void openUsdtWithdraw(AppHost app) throws Exception {
        app.launch(3000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        app.settle(2000);
        assertTrue(SignedInUser.touch(app, "Crypto"));
        assertTrue(app.tap("withdraw_button"));
        assertTrue(app.tap("please_select"));
        assertTrue(SignedInUser.touch(app, "USDT"));
    }

    /** Taps the item of the shown shortcut menu (the home's grid, or the More list) with this title. */
    static boolean tapMenuItem(AppHost app, String title) throws Exception {
        for (int waited = 0; waited < 20000; waited += 500) {
            android.view.ViewGroup menu = (android.view.ViewGroup) app.find("menu");
            for (int i = 0; menu != null && i < menu.getChildCount(); i++) {
                TextView label = menu.getChildAt(i).findViewById(com.obderen.android.gl.R.id.title);
                if (label != null && title.contentEquals(label.getText())) {
                    AppHost.touched(label).performClick();
                    app.settle(1500);
                    return true;
                }
            }
            app.settle(500);
        }
        return false;
    }
}
