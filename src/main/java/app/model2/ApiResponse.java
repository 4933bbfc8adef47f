/*
 * Holds a two-part server reply, a Boolean result and a text message, read from the JSON keys
 * "result" and "message". It gives value-based equals, hashCode and toString. The class has no
 * constructor or setters, so nothing in it ever assigns the fields.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class ApiResponse {
    @SerializedName("message")
    private String message;
    /**
     * Boxed Boolean: an instance whose field was never filled holds null, so callers must handle
     * null as a case of its own, apart from false.
     */
    @SerializedName("result")
    private Boolean result;

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getResult() {
        return this.result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ApiResponse)) {
            return false;
        }
        ApiResponse claimAPIResponse = (ApiResponse) object;
        if (!Intrinsics.areEqual(this.result, claimAPIResponse.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, claimAPIResponse.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean bool = this.result;
        int messageHash = 0;
        // Null fields count as 0. Example: result true and message null give 1231 * 31 + 0 =
        // 38161.
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        String str = this.message;
        if (str != null) {
            messageHash = str.hashCode();
        }
        return hashCode + messageHash;
    }

    @Override
    public final String toString() {
        // The printed label reads ClaimAPIResponse, so log searches must use that text.
        StringBuilder builder = UiHelpers.newBuilder("ClaimAPIResponse(result=");
        builder.append(this.result);
        builder.append(", message=");
        return MiscHelpers.appendChar(builder, this.message, ')');
    }
}
