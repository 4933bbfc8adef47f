/*
 * Holds a JSON reply that Gson fills by field name: a link, two accounts and a message, all null
 * until deserialization sets them. It offers only getters, plus equals, hashCode and toString over
 * the same four fields, so two replies with the same contents compare equal and hash alike.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class CheckFreedomLinkResponse {

    /**
     * Each field stays null when its JSON key is absent, so callers of the getters must handle
     * null.
     */
    @SerializedName("link")
    private FreedomLink link = null;
    @SerializedName("tradingUser")
    private FreedomAccount tradingUser = null;
    @SerializedName("refUser")
    private FreedomAccount refUser = null;
    @SerializedName("message")
    private String message = null;

    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("CheckFreedomLinkResponse(link=").append(this.link).append(", tradingUser=").append(this.tradingUser).append(", refUser=").append(this.refUser).append(", message=").append(this.message).append(')').toString();
    }

    public final FreedomLink getLink() {
        return this.link;
    }

    public final String getMessage() {
        return this.message;
    }

    public final FreedomAccount getRefUser() {
        return this.refUser;
    }

    public final FreedomAccount getTradingUser() {
        return this.tradingUser;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckFreedomLinkResponse)) {
            return false;
        }
        CheckFreedomLinkResponse checkFreedomLinkResponse = (CheckFreedomLinkResponse) obj;
        // areEqual treats two nulls as equal, so a field absent on both sides does not break
        // equality.
        if (!Intrinsics.areEqual(this.link, checkFreedomLinkResponse.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tradingUser, checkFreedomLinkResponse.tradingUser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refUser, checkFreedomLinkResponse.refUser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, checkFreedomLinkResponse.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        FreedomLink link = this.link;
        int linkHash = link == null ? 0 : link.hashCode();
        FreedomAccount tradingUser = this.tradingUser;
        int tradingUserHash = tradingUser == null ? 0 : tradingUser.hashCode();
        FreedomAccount refUser = this.refUser;
        int refUserHash = refUser == null ? 0 : refUser.hashCode();
        String message = this.message;
        // Folds the hashes as ((link*31 + tradingUser)*31 + refUser)*31 + message, with 0 for each
        // null; for example, a link hashing to 1 with the rest null gives 1*31*31*31 = 29791.
        return (message != null ? message.hashCode() : 0) + ((refUserHash + ((tradingUserHash + ((linkHash + 0) * 31)) * 31)) * 31);
    }
}
