/*
 * Gson model for a user's identity details (email, user tag, display name), each nullable and null
 * when missing, with getters and value equality over all three fields.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeIdInfo {
    @SerializedName("email")
    private String email = null;
    @SerializedName("user_tag")
    private String userTag = null;
    @SerializedName("display_name")
    private String displayName = null;

    @Override
    public String toString() {
        return "ObderenIdInfo(email=" + this.email + ", userTag=" + this.userTag + ", displayName=" + this.displayName + ')';
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getUserTag() {
        return this.userTag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ExchangeIdInfo)) {
            return false;
        }
        ExchangeIdInfo exchangeIdInfo = (ExchangeIdInfo) o;
        if (!Intrinsics.areEqual(this.email, exchangeIdInfo.email)) {
            return false;
        } else if (!Intrinsics.areEqual(this.userTag, exchangeIdInfo.userTag)) {
            return false;
        }
        return Intrinsics.areEqual(this.displayName, exchangeIdInfo.displayName);
    }

    @Override
    public int hashCode() {
        // The hash is (email * 31 + userTag) * 31 + displayName, with 0 for each null; emailHash
        // already carries the first factor of 31. Only displayName = "a" set gives 97, since
        // "a".hashCode() is 97.
        String text = this.email;
        int displayNameHash = 0;
        int emailHash = (text == null ? 0 : text.hashCode()) * 31;
        text = this.userTag;
        int userTagHash = text == null ? 0 : text.hashCode();
        text = this.displayName;
        if (text != null) {
            displayNameHash = text.hashCode();
        }
        return (emailHash + userTagHash) * 31 + displayNameHash;
    }
}
