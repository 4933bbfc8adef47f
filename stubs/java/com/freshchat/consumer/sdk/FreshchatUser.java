/*
 * Stand-in for com.freshchat.consumer.sdk.FreshchatUser of the Freshchat SDK, which no registry
 * serves: the chat user's name and e-mail.
 */
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String email;

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
}
