package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import okhttp3.Request;
import org.junit.Test;

/** Bank accounts, managed from the fiat withdrawal screen, with a signed-in user. */
public class BankAccountTest extends JobTest {

    static JsonArray banks(String token) throws Exception {
        return AddressBookTest.call(new Request.Builder().url(server.url() + "/api.exchange.example/me/bank_accounts")
                .header("X-BTZ-TOKEN", token)).getAsJsonArray("data");
    }

    /** The user's bank accounts on the stand-in, as GET me/bank_accounts answers (MyBankAccounts under "data"). */
    static String banksJson(String token) throws Exception {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api.exchange.example/me/bank_accounts")
                .header("X-BTZ-TOKEN", token).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void addAndDeleteBankAccount() throws Exception {
        String token = AddressBookTest.signedIn("bank@test.example");
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        // The fiat withdrawal screen (the home's More -> Withdraw opens it: addBankAccountFromFiatWithdraw),
        // whose Manage button leads to the bank accounts.
        MainScreenKt.replaceFragmentAnimated((MainActivity) app.top(), com.obderen.android.gl.R.id.frameLayout,
                new com.obderen.android.ui.WithdrawFiatFragment(), true);
        app.settle(3000);
        assertTrue(app.tap("manage"));
        assertTrue("no account yet", app.find("empty_result").isShown());

        assertTrue(app.tap("add_new_bank_account"));
        RecyclerView grid = (RecyclerView) app.find("grid");
        grid.getChildAt(1).performClick(); // the second bank of the grid
        app.settle(500);
        assertTrue(app.type("et_account_number", "123-456-7890"));
        assertTrue(app.tap("btn_verify_bank_account"));
        app.settle(2000);
        assertEquals(1, banks(token).size());
        assertTrue(app.tap("done"));
        app.settle(2000);
        assertTrue("account listed", app.find("remove").isShown());
        assertTrue(app.screen(), app.screen().contains("name: Kasikorn Bank")); // the refreshed config still names its bank

        app.find("remove").performClick();
        app.settle(1500);
        assertTrue(app.tap("rightBtn"));
        app.settle(2000);
        assertEquals(0, banks(token).size());
        assertTrue("list empty again", app.find("empty_result").isShown());
    }

    /**
     * A bank account added from the fiat withdrawal screen itself (the home's More, Withdraw): with
     * none yet it offers the add button, whose sheet verifies the account on the stand-in, and its
     * Done puts the account on the withdrawal screen, and its Manage lists it.
     */
    @Test
    public void addBankAccountFromFiatWithdraw() throws Exception {
        String token = AddressBookTest.signedIn("bank2@test.example");
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.screen(), WithdrawTest.tapMenuItem(app, "More"));
        assertTrue(app.screen(), WithdrawTest.tapMenuItem(app, "Withdraw"));
        app.settle(2000);
        assertTrue(app.tap("add_account_btn"));
        RecyclerView grid = (RecyclerView) app.find("grid");
        grid.getChildAt(0).performClick(); // the first bank of the grid
        app.settle(500);
        assertTrue(app.type("et_account_number", "222-333-4444"));
        assertTrue(app.tap("btn_verify_bank_account"));
        for (int waited = 0; waited < 20000 && banks(token).size() == 0; waited += 500) app.settle(500);
        assertEquals("222-333-4444", banks(token).get(0).getAsJsonObject().get("acc_no").getAsString());
        assertTrue(app.tap("done"));
        String shown = app.screen();
        for (int waited = 0; waited < 20000 && !shown.contains("bank_account: 222-333-4444"); waited += 500) {
            app.settle(500);
            shown = app.screen();
        }
        assertTrue(shown, shown.contains("bank_name: Bangkok Bank"));
        assertTrue(shown, shown.contains("bank_account: 222-333-4444"));
        assertTrue(app.tap("rl_bank_list")); // the accounts' dropdown opens (its row holder threw ClassCastException)
        assertTrue(app.tap("manage")); // the account manager lists the screen's accounts
        app.settle(2000);
        assertTrue(app.screen(), app.screen().contains("description: 222-333-4444"));
    }

    /** An account number the stand-in refuses ("12"): a message over the sheet says so, the account is not added; corrected in the sheet, it is. */
    @Test
    public void refusedAccountNumberIsToldOverTheSheet() throws Exception {
        String token = AddressBookTest.signedIn("bank3@test.example");
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        assertTrue(app.screen(), WithdrawTest.tapMenuItem(app, "More"));
        assertTrue(app.screen(), WithdrawTest.tapMenuItem(app, "Withdraw"));
        app.settle(2000);
        assertTrue(app.tap("add_account_btn"));
        ((RecyclerView) app.find("grid")).getChildAt(0).performClick();
        app.settle(500);
        assertTrue(app.type("et_account_number", "12"));
        assertTrue(app.tap("btn_verify_bank_account"));
        app.settle(2000);
        assertTrue(app.screen(), app.screen().contains("message: Server error, please try again later"));
        assertTrue(app.tap("btn_close")); // the message's dialog, over the sheet
        assertEquals(0, banks(token).size());
        assertTrue("the add sheet is seen again:\n" + app.screen(), app.type("et_account_number", "123-456-7890"));
        assertTrue(app.tap("btn_verify_bank_account")); // the number corrected there is added
        app.settle(2000);
        assertEquals(1, banks(token).size());
    }
}
