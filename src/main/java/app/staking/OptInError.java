/*
 * Holds the fields of an opt-in error reply, which Gson fills from the JSON keys success, status,
 * error and message. Only the message has a getter. Equality, hashing and the text form all use
 * the same four fields, so two replies with equal values match in sets and maps.
 */
package app.staking;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class OptInError {
	@SerializedName("success")
    private Boolean success = null;
    @SerializedName("status")
    private final Integer status = null;
    @SerializedName("error")
    private String error = null;
    @SerializedName("message")
    private String message = null;
	public final String getMessage() {
		return message;
	}

    @Override
    public final String toString() {
        return new StringBuilder("OptIntError(success=").append(success).append(", status=").append(status)
                .append(", error=").append(error).append(", message=").append(message).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OptInError)) {
            return false;
        }
        OptInError other = (OptInError) o;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so a reply
        // missing a key matches another reply missing the same key.
        if (!Intrinsics.areEqual(success, other.success)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, other.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(error, other.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each null field adds 0 and each step multiplies by 31. With success true and the rest
        // null, the hash is 1231 times 29791, which is 36672721.
        int hash = success == null ? 0 : success.hashCode();
        hash = hash * 31 + (status == null ? 0 : status.hashCode());
        hash = hash * 31 + (error == null ? 0 : error.hashCode());
        return hash * 31 + (message == null ? 0 : message.hashCode());
    }
}
