/*
 * Stand-in for com.britefen.ymchat.models.YellowCallback of the support chat SDK (no registry
 * serves it): the outcome of a device registration.
 */
package com.britefen.ymchat.models;

public interface YellowCallback {
    void success();

    void failure(String errorMessage);
}
