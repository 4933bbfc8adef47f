/*
 * Stand-in for com.britefen.ymchat.models.YellowUnreadMessageResponse of the support chat SDK (no
 * registry serves it): the unread-message count of the chat.
 */
package com.britefen.ymchat.models;

public class YellowUnreadMessageResponse {
    public String unreadCount;

    public YellowUnreadMessageResponse(String unreadCount) {
        this.unreadCount = unreadCount;
    }
}
