/*
 * Stand-in for com.britefen.ymchat.models.YellowDataCallback of the support chat SDK (no registry
 * serves it): the outcome of a data request such as the unread-message count.
 */
package com.britefen.ymchat.models;

public interface YellowDataCallback {
    <T> void success(T data);

    void failure(String errorMessage);
}
