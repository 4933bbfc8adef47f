/*
 * Wraps the transfer record that arrives under the JSON key "job"; equality and hashing delegate
 * to that record, and a null record hashes to 0.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.UiHelpers;

import java.io.Serializable;

public final class TransferResultResponse implements Serializable {

    @SerializedName("job")
    private TransferResult result = null;


    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("TransferResultResponse(result=").append(this.result).append(')').toString();
    }

    /**
     * Returns null when the reply had no "job" key, so callers must check it before reading the
     * record's id.
     */
    public final TransferResult getResult() {
        return this.result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferResultResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, ((TransferResultResponse) obj).result)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        TransferResult transferResult = this.result;
        // Reuses the inner record's hash, so wrappers whose records are equal also hash alike.
        return transferResult == null ? 0 : transferResult.hashCode();
    }
}
