/*
 * User details for a share image, mapped by Gson from displayName and mockAccountId. Both fields
 * are null until Gson sets them from JSON. Equality and hash use both fields and treat nulls as
 * equal.
 */
package app.model;

import unnamed.MiscHelpers;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import unnamed.UiHelpers;

public final class ShareUserInfo {

    @SerializedName("displayName")
    private final String displayName = null;

    /**
     * Has no getter; it is read only by equals, hashCode and toString.
     */
    @SerializedName("mockAccountId")
    private final Integer mockAccountId = null;

    public final String getDisplayName() {
        return displayName;
    }

    @Override
    public int hashCode() {
        String displayNameValue = displayName;
        // For example, displayName "a" (hash 97) with a null account id gives 97 * 31 + 0 = 3007.
        int hash = (displayNameValue == null ? 0 : displayNameValue.hashCode()) * 31;
        Integer mockAccountIdValue = mockAccountId;
        return hash + (mockAccountIdValue == null ? 0 : mockAccountIdValue.hashCode());
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareUserInfo)) {
            return false;
        }
        ShareUserInfo shareUserInfo = (ShareUserInfo) obj;
        // Compared in the same order as in hashCode, so equal instances always hash alike.
        if (!Intrinsics.areEqual(displayName, shareUserInfo.displayName)) {
            return false;
        }
        return Intrinsics.areEqual(mockAccountId, shareUserInfo.mockAccountId);
    }

    @Override
    public String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilder("ShareUserInfo(displayName=").append(displayName)
                .append(", mockAccountId="), mockAccountId, ')');
    }

}
