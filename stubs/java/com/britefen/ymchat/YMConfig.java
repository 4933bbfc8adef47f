/*
 * Stand-in for com.britefen.ymchat.YMConfig of the support chat SDK, which no registry serves:
 * the bot settings the app fills in before it opens the chat.
 */
package com.britefen.ymchat;

import java.util.HashMap;

public class YMConfig {
    public String botId;
    public String deviceToken;
    public String ymAuthenticationToken;
    public HashMap<String, Object> payload = new HashMap<>();
    public int version = 1;
    public int statusBarColor;

    public YMConfig(String botId) {
        this.botId = botId;
    }
}
