/*
 * Stand-in for com.britefen.ymchat.models.YMBotEventResponse of the support chat SDK (no registry
 * serves it): one event the bot page sends to the app.
 */
package com.britefen.ymchat.models;

public class YMBotEventResponse {
    public String code;
    public String data;

    public YMBotEventResponse(String code, String data) {
        this.code = code;
        this.data = data;
    }
}
