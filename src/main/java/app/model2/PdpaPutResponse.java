/*
 * Maps a Gson response with a boolean result, a status string and a message. Getters exist only
 * for message and result. equals, hashCode and toString also use status.
 */
package app.model2;

import unnamed.UiHelpers;
public final class PdpaPutResponse {

    @com.google.gson.annotations.SerializedName("message")
    private String message;
    @com.google.gson.annotations.SerializedName("result")
    private boolean result;
    @com.google.gson.annotations.SerializedName("status")
    private String status;

    public final String getMessage() {
        return this.message;
    }

    public final boolean getResult() {
        return this.result;
    }

    @Override
    public final int hashCode() {
        // result becomes 1 or 0 and is multiplied by 31 before status is folded in by
        // UiHelpers.hashCombine. Objects.hashCode then adds 0 for a null message.
        int i2 = this.result ? 1 : 0;
        return java.util.Objects.hashCode(this.message) + UiHelpers.hashCombine(this.status, i2 * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder v2 = UiHelpers.newBuilder("PdpaPutResponse(result=");
        v2.append(this.result);
        v2.append(", status=");
        v2.append(this.status);
        v2.append(", message=");
        return unnamed.MiscHelpers.appendChar(v2, this.message, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PdpaPutResponse)) {
            return false;
        }
        PdpaPutResponse pdpaPutResponse = (PdpaPutResponse) obj;
        return this.result == pdpaPutResponse.result && kotlin.jvm.internal.Intrinsics.areEqual(this.status, pdpaPutResponse.status) && kotlin.jvm.internal.Intrinsics.areEqual(this.message, pdpaPutResponse.message);
    }
}
