package com.obderen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.menu.MenuItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The address book, opened from the home screen's menu, with a signed-in user. */
public class AddressBookTest extends JobTest {
    static final OkHttpClient HTTP = new OkHttpClient();
    static final MediaType JSON = MediaType.get("application/json");

    /**
     * A user made over the stand-in's routes (sign-up, log-in), whose session the app finds saved
     * when it starts, as after an earlier log-in. Returns the session token.
     */
    static String signedIn(String email) throws Exception {
        String ap = server.url() + "/apexapi.exchange.example/ap/";
        HTTP.newCall(new Request.Builder().url(ap + "RegisterNewUser").post(RequestBody.create(
                "{\"UserInfo\":{\"UserName\":\"" + email + "\",\"Email\":\"" + email + "\",\"passwordHash\":\"Secret123!\"}}", JSON))
                .build()).execute().close();
        JsonObject auth = call(new Request.Builder().url(ap + "Authenticate")
                .header("Authorization", okhttp3.Credentials.basic(email, "Secret123!")));
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("SHARED_TOKEN", auth.get("SessionToken").getAsString())
                .putInt("UserId", auth.get("UserId").getAsInt())
                .putInt("AccountId", auth.getAsJsonObject("User").get("AccountId").getAsInt())
                .putBoolean("alreadyLoggedIn", true)
                .commit();
        return auth.get("SessionToken").getAsString();
    }

    static JsonObject call(Request.Builder request) throws Exception {
        try (okhttp3.Response r = HTTP.newCall(request.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    static JsonArray contacts(String token) throws Exception {
        return call(new Request.Builder().url(server.url() + "/gateway.exchange.example/api/assets/v1/address-books/0")
                .header("X-BTZ-TOKEN", token)).getAsJsonArray("addressBooks");
    }


    /** A contact with one wallet, saved earlier (the app saves one after a withdrawal). */
    static void contact(String token, String name) throws Exception {
        call(new Request.Builder().url(server.url() + "/gateway.exchange.example/api/assets/v1/address-books")
                .header("X-BTZ-TOKEN", token).post(RequestBody.create("{\"name\":\"" + name + "\",\"addressBookWallets\":"
                        + "[{\"name\":\"Cold\",\"address\":\"rPEPPER7kfTD9w2To4CQk6UCfuHM9c6GDY\",\"coin\":\"XRP\",\"network\":\"XRP\"}]}", JSON)));
    }

    /** Starts the app and opens the home menu's Contact item (MenuItem.ADDRESS). */
    void openAddressBook() throws Exception {
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        // The menu grid is built before the product config (its shortcuts) has come, so its row is
        // not on screen yet: the call its Contact item makes.
        ((MainActivity) app.top()).goToMenu(MenuItem.ADDRESS, false);
        app.settle(3000);
    }

    @Test
    public void renameAndDeleteContact() throws Exception {
        String token = signedIn("book@test.example");
        contact(token, "Alice");
        openAddressBook();
        assertNotNull("contact listed", app.find("Alice"));

        app.tap("Alice");
        app.tap("edit");
        app.tap("edit_address_name");
        assertTrue(app.type("field", "Bob")); // the name field inside address_name
        app.tap("save_new_address");
        app.settle(2000);
        assertEquals("Bob", contacts(token).get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(app.tap("txt_close")); // back on the contact page: its wallet is still listed
        app.settle(1000);
        assertNotNull(app.screen(), app.find("XRP - Cold"));

        assertTrue(app.tap("edit"));
        app.tap("btn_delete_contact");
        assertTrue(app.tap("rightBtn"));
        app.settle(2000);
        assertEquals(0, contacts(token).size());
    }

    /** The search keeps the contacts whose name starts with the query (any case); none: its own message. */
    @Test
    public void searchByNamePrefix() throws Exception {
        String token = signedIn("search@test.example");
        contact(token, "Alice");
        contact(token, "Sal");
        openAddressBook();
        assertTrue(app.type("edt_search", "al"));
        app.settle(1000);
        assertNotNull(app.find("Alice"));
        assertNull("prefix only", app.find("Sal"));
        assertTrue(app.type("edt_search", "bo"));
        app.settle(1000);
        assertNull(app.find("Alice"));
        assertTrue("no-match message", app.find("empty_search").isShown());
    }

    /** Back from a contact's page, the search still filters the list. */
    @Test
    public void searchFiltersAfterOpeningContact() throws Exception {
        contact(signedIn("back@test.example"), "Alice");
        openAddressBook();
        assertTrue(app.tap("Alice"));
        assertTrue(app.tap("icon_back"));
        assertTrue(app.type("edt_search", "bo"));
        app.settle(1000);
        assertNull(app.screen(), app.find("Alice"));
    }

    /** From the start as a user goes: the home menu's More item opens the rest of the menu, whose Contact item lists the contacts. */
    @Test
    public void openFromHomeMenu() throws Exception {
        String token = signedIn("menu@test.example");
        contact(token, "Carol");
        app.launch(5000);
        app.tap("btn_get_start"); // the ads screen, when it opens on top
        androidx.recyclerview.widget.RecyclerView grid = null;
        for (int i = 0; i < 40; i++) { // the grid, rebuilt once the product config (its shortcuts) has come
            grid = (androidx.recyclerview.widget.RecyclerView) app.find("menu");
            if (grid != null && grid.getChildCount() == 8 && app.find("Contact") == null) break;
            app.settle(500);
        }
        grid.getChildAt(grid.getChildCount() - 1).performClick(); // More, the grid's last item
        for (int i = 0; i < 40 && app.find("Contact") == null; i++) {
            app.settle(500);
        }
        assertTrue(app.tap("Contact"));
        for (int i = 0; i < 40 && app.find("Carol") == null; i++) {
            app.settle(500);
        }
        assertNotNull("contact listed: " + app.screen(), app.find("Carol"));
    }

    /**
     * From a USDT withdrawal (its address-book button, a contact's add-address screen): a pasted
     * address, checked by the server, saved as the contact's new ERC20 wallet, which it then lists.
     */
    @Test
    public void addWalletFromWithdraw() throws Exception {
        String token = WalletUser.signIn(server, "addwallet@test.example", false);
        contact(token, "Alice");
        WithdrawTest.openUsdtWithdraw(app);
        assertTrue(SignedInUser.touch(app, "network_name"));
        assertTrue(app.tap("btn_next"));
        assertTrue(app.tap("img_address_book"));
        assertTrue(app.tap("Alice"));
        assertTrue(app.tap("btn_add_address"));
        ((android.content.ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("address", "0x52908400098527886E0F7030069857D2E4169EE7"));
        assertTrue(app.tap("address_paste"));
        assertTrue(app.type("wallet_name/field", "Home"));
        assertTrue(app.screen(), app.find("btn_save").isEnabled());
        assertTrue(app.tap("btn_save"));
        app.settle(2000);
        assertTrue(app.tap("img_address_book")); // back on the withdrawal: the contact lists the new wallet
        assertTrue(app.tap("Alice"));
        assertNotNull(app.screen(), app.find("ERC20 - Home"));
    }
}
