/*
 * Stand-in for com.britefen.ymchat.YMChat of the support chat SDK, which no registry serves. Holds
 * the bot config, registers the device, opens YellowBotWebViewActivity and tells the close
 * listener when the chat screen goes away.
 */
package com.britefen.ymchat;

import android.content.Context;
import android.content.Intent;

import com.britefen.ymchat.models.YellowCallback;

public class YMChat {
    private static YMChat instance;

    public YMConfig config;
    private BotCloseEventListener botCloseEventListener;
    private String registeredApiKey;

    public static synchronized YMChat getInstance() {
        if (instance == null) {
            instance = new YMChat();
        }
        return instance;
    }

    public YMConfig getConfig() {
        return config;
    }

    public void setConfig(YMConfig config) {
        this.config = config;
    }

    public void onBotClose(BotCloseEventListener listener) {
        this.botCloseEventListener = listener;
    }

    void emitBotClose() {
        if (botCloseEventListener != null) {
            botCloseEventListener.onClosed();
        }
    }

    /** Keeps the API key and the config's device token; fails when either is missing. */
    public void registerDevice(String apiKey, YMConfig config, YellowCallback callback) {
        if (apiKey == null || apiKey.isEmpty()) {
            callback.failure("API key is missing");
        } else if (config == null || config.deviceToken == null || config.deviceToken.isEmpty()) {
            callback.failure("Device token is missing");
        } else {
            this.registeredApiKey = apiKey;
            this.config = config;
            callback.success();
        }
    }

    public String getRegisteredApiKey() {
        return registeredApiKey;
    }

    public void startChatbot(Context context) throws Exception {
        if (config == null || config.botId == null || config.botId.isEmpty()) {
            throw new Exception("botId is not configured");
        }
        Intent intent = new Intent(context, YellowBotWebViewActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
