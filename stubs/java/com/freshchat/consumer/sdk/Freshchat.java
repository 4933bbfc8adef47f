/*
 * Stand-in for com.freshchat.consumer.sdk.Freshchat of the Freshchat SDK, which no registry serves.
 * Keeps the chat user in the app's shared preferences so it survives restarts.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class Freshchat {
    private static Freshchat instance;
    private final SharedPreferences preferences;
    private FreshchatConfig config;

    private Freshchat(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("freshchat_user", Context.MODE_PRIVATE);
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat(context);
        }
        return instance;
    }

    public FreshchatUser getUser() {
        FreshchatUser user = new FreshchatUser();
        user.setFirstName(preferences.getString("first_name", null));
        user.setEmail(preferences.getString("email", null));
        return user;
    }

    public void setUser(FreshchatUser user) {
        preferences.edit().putString("first_name", user.getFirstName()).putString("email", user.getEmail()).apply();
    }

    /** Keeps the app's id and key; the stand-in talks to no chat server. */
    public void init(FreshchatConfig config) {
        this.config = config;
    }
}
