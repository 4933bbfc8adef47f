package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The activity history, opened from the home screen's bell, and its background worker. */
public class ActivityTest extends JobTest {

    @Test
    public void depositReachesHistoryAndWorkerLists() throws Exception {
        AddressBookTest.signedIn("history@test.example");
        server.deposit("history@test.example", "USDT", "100");
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("img_notification"));
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        for (int waited = 0; waited < 20000 && !(prefs.getString("activities", "").contains("Deposit")
                && prefs.getString("activities_3", "").contains("Deposit")); waited += 500) {
            app.settle(500); // the history and the worker's lists come after a few calls
        }
        // The history the screen loaded (ActivitiesViewModel): the deposit, 100 credited.
        String all = prefs.getString("activities", "");
        assertTrue(all, all.contains("\"TransactionType\":\"Deposit\"") && all.contains("\"CR\":100"));
        // The background worker's lists per product: the deposit under USDT (product 3 of the
        // stand-in's data) only, in a section labelled with the "today" text it was given.
        String usdt = prefs.getString("activities_3", "");
        assertTrue(usdt, usdt.contains("\"TransactionType\":\"Deposit\"") && usdt.contains("\"section\":\"Today\""));
        assertEquals("[]", prefs.getString("activities_1", null));
    }

    @Test
    public void historyListsEachDepositAndShowMoreOpensTheFullList() throws Exception {
        AddressBookTest.signedIn("history2@test.example");
        // A verified user (the KYC SDK's approved notice): the home shows the activities card only then.
        Context context = RuntimeEnvironment.getApplication();
        String token = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("SHARED_TOKEN", "");
        SignedInUser.approveKyc(server, token);
        server.deposit("history2@test.example", "USDT", "100");
        server.deposit("history2@test.example", "BTC", "0.5");
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        // The home's activities card (the history's preview) shows both deposits.
        app.waitFor("100 USDT");
        app.waitFor("0.5 BTC");
        assertTrue(app.tap("txt_show_more"));
        // The full history (TransactionListFragment's ALL list) lists both rows.
        androidx.recyclerview.widget.RecyclerView full = null;
        for (int waited = 0; waited < 20000; waited += 500) {
            full = (androidx.recyclerview.widget.RecyclerView) app.find("list_full");
            if (full != null && full.isShown() && full.getChildCount() > 0) break;
            app.settle(500);
        }
        assertTrue(app.screen(), full != null && full.isShown() && full.getChildCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < full.getChildCount(); i++) {
            for (android.view.View v : new android.view.View[] {full.getChildAt(i).findViewById(com.obderen.android.gl.R.id.order_price)}) {
                if (v != null) rows.append(((android.widget.TextView) v).getText()).append('\n');
            }
        }
        assertTrue(rows.toString(), rows.toString().contains("100 USDT") && rows.toString().contains("0.5 BTC"));
    }

    @Test
    public void bellOpensTheActivityLogWithTheDepositRow() throws Exception {
        String token = AddressBookTest.signedIn("history3@test.example");
        server.deposit("history3@test.example", "USDT", "25");
        for (String amount : new String[] {"60", "35"}) { // two crypto withdrawals, sent
            SignedInUser.gateway(server, "CreateWithdrawTicket", "{\"OMSId\":1,\"AccountId\":"
                    + com.obderen.android.core.data.SharedPrefs.getAccountId() + ",\"ProductId\":3,\"Amount\":" + amount + "}", token);
        }
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        com.obderen.android.core.data.SharedPrefs.saveInstruments(null); // the log reloads the pairs (GetInstruments)
        assertTrue(app.tap("img_notification")); // the bell opens the activity log (ActivityLogFragment)
        // The log's own list (id list) shows the deposit's row (its amount) under its section header.
        String rows = "";
        for (int waited = 0; !rows.contains("25 USDT") && waited < 20000; waited += 500) {
            app.settle(500);
            android.view.View list = app.find("list");
            rows = list instanceof androidx.recyclerview.widget.RecyclerView && list.isShown() ? texts(list) : "";
        }
        assertTrue(app.screen(), rows.contains("25 USDT"));
        assertTrue(rows, rows.contains("60 USDT") && rows.contains("35 USDT")); // the withdrawals' rows too
        assertTrue(rows, rows.contains("\nUSDT\n")); // the ticket's name: its coin (fromApiTransaction leaves its title "")
        assertTrue(app.screen(), app.find("txt_close").isShown());
        assertTrue(com.obderen.android.core.data.SharedPrefs.getInstrumentBySymbols("BTC", "USDT") != null);
    }

    /** The bell opened once, then two withdrawals sent through the code step (2FA on): the bell lists both; then a THB withdrawal, and the bell lists it. */
    @Test
    public void bellListsWithdrawalsSentThroughTheCodeStepAfterItWasOpened() throws Exception {
        String email = "history4@test.example";
        String token = WalletUser.signIn(server, email, true);
        server.deposit(email, "USDT", "25");
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.tap("img_notification"));
        assertTrue(app.screen(), logRows("25 USDT").contains("25 USDT")); // the log loads (and stores) its list
        ((android.content.ClipboardManager) app.top().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("address", "0x52908400098527886E0F7030069857D2E4169EE7"));
        for (String amount : new String[] {"40", "15.5"}) {
            assertTrue(app.tap("navigation_home"));
            app.settle(1000);
            assertTrue(app.screen(), SignedInUser.touch(app, "Crypto"));
            assertTrue(app.tap("withdraw_button"));
            assertTrue(app.tap("please_select"));
            assertTrue(SignedInUser.touch(app, "USDT"));
            assertTrue(SignedInUser.touch(app, "network_name"));
            assertTrue(app.tap("btn_next"));
            app.settle(1000);
            assertTrue(app.tap("tap_to_paste"));
            app.type("coin_input", amount);
            app.settle(1000);
            assertTrue(app.tap("btn_withdraw"));
            assertTrue(app.tap("btn_confirm"));
            app.settle(1000);
            assertTrue(app.type("etTwoFa", server.totp(email)));
            assertTrue(app.tap("btnSubmit"));
            app.settle(2000);
            assertTrue(app.screen(), app.screen().contains("Please check your e-mail now to approve your withdrawal"));
        }
        assertTrue(app.tap("navigation_home"));
        assertTrue(app.tap("img_notification"));
        String rows = logRows("40 USDT", "15.5 USDT");
        assertTrue(rows, rows.contains("40 USDT") && rows.contains("15.5 USDT"));

        // The account verified (a daily THB limit) with a bank account: 300 THB withdrawn from the home's More.
        SignedInUser.approveKyc(server, token);
        com.obderen.android.core.data.SharedPrefs.saveAccountInfo(json.GsonProvider.gson.fromJson(SignedInUser.gateway(server, "GetAccountInfo",
                "{\"OMSId\":1,\"AccountId\":" + com.obderen.android.core.data.SharedPrefs.getAccountId() + "}", token), app.account.model.AccountInfo.class));
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "/api.exchange.example/me/bank_accounts").header("X-BTZ-TOKEN", token)
                .post(okhttp3.RequestBody.create("{\"bank_id\":2,\"acc_no\":\"123-456-7890\",\"acc_name\":\"Somchai\"}", okhttp3.MediaType.get("application/json"))).build()).execute().close();
        com.obderen.android.core.data.SharedPrefs.saveBankAccounts(json.GsonProvider.gson.fromJson(BankAccountTest.banksJson(token), app.model2.MyBankAccounts.class));
        assertTrue(app.tap("navigation_home"));
        assertTrue(SignedInUser.touch(app, "Crypto"));
        assertTrue(app.screen(), WithdrawTest.tapMenuItem(app, "More"));
        assertTrue(app.screen(), WithdrawTest.tapMenuItem(app, "Withdraw"));
        app.waitFor("bank_account: 123-456-7890");
        assertTrue(app.type("et_amount", "300"));
        app.waitFor("fee: 20.00");
        assertTrue(app.tap("withdraw"));
        app.waitFor("Withdrawal requested");
        assertTrue(app.tap("navigation_home"));
        assertTrue(app.tap("img_notification"));
        rows = logRows("300 THB");
        assertTrue(rows, rows.contains("300 THB"));
    }

    /** The texts of the log's list once they hold each of these (or after about 20 s). */
    private String logRows(String... wanted) throws Exception {
        String rows = "";
        for (int waited = 0; !java.util.Arrays.stream(wanted).allMatch(rows::contains) && waited < 20000; waited += 500) {
            app.settle(500);
            android.view.View list = app.find("list");
            rows = list instanceof androidx.recyclerview.widget.RecyclerView && list.isShown() ? texts(list) : "";
        }
        return rows;
    }

    /** The texts under a view, one a line. */
    private static String texts(android.view.View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
