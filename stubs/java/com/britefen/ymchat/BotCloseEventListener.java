/*
 * Stand-in for com.britefen.ymchat.BotCloseEventListener of the support chat SDK (no registry
 * serves it): told when the chat screen closes.
 */
package com.britefen.ymchat;

public interface BotCloseEventListener {
    void onClosed();
}
