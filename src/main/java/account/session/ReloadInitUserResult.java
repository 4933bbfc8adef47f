/*
 * Immutable pair of a success flag and a message, compared and hashed by both fields;
 * UserSessionViewModel exposes it through its reloadResult LiveData.
 */
package account.session;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadInitUserResult {
    public final boolean isSuccess;
    public final String message;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReloadInitUserResult(isSuccess=");
        sb.append(this.isSuccess);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(')');
        return sb.toString();
    }

    public ReloadInitUserResult(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReloadInitUserResult)) return false;
        ReloadInitUserResult that = (ReloadInitUserResult) other;
        if (this.isSuccess != that.isSuccess) return false;
        // Intrinsics.areEqual treats two null messages as equal and never calls equals on a null
        // message.
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: isSuccess true with a null message gives 1 * 31 + 0 = 31, and false with a null
        // message gives 0.
        int result = this.isSuccess ? 1 : 0;
        result = result * 31;
        String msg = this.message;
        return result + (msg == null ? 0 : msg.hashCode());
    }
}
