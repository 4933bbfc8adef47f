/*
 * Gson-mapped response for a coin transfer: a result flag, a TransferResultData with the ledger
 * entries, and an error string. The fields are non-final and no constructor is declared, so Gson
 * fills them and getters expose them. Keys missing from the JSON leave the defaults false, null
 * and null.
 */
package app.transfer.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class TransferCoinResponse {

    @SerializedName("result")
    private boolean result;

    @SerializedName("data")
    private TransferResultData data;

    @SerializedName("error")
    private String error;

    public final String toString() {
        StringBuilder outline = unnamed.UiHelpers.builderOf("TransferCoinResponse(result=");
        outline.append(this.result);
        outline.append(", data=");
        outline.append(this.data);
        outline.append(", error=");
        return unnamed.MiscHelpers.appendAndBuild(outline, this.error, ')');
    }

    public final TransferResultData getData() {
        return this.data;
    }

    public final String getError() {
        return this.error;
    }

    public final boolean getResult() {
        return this.result;
    }

    /**
     * data and error may be null; areEqual treats two nulls as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferCoinResponse)) {
            return false;
        }
        TransferCoinResponse transferCoinResponse = (TransferCoinResponse) obj;
        if (this.result != transferCoinResponse.result) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, transferCoinResponse.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, transferCoinResponse.error)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (result*31 + data's hash)*31 + error's hash. A null data or a null error
        // adds 0. With result true and no error this is (data's
        // hash + 31)*31.
        int i = this.result ? 1 : 0;
        TransferResultData data = this.data;
        int hashCode = ((data == null ? 0 : data.hashCode()) + (i * 31)) * 31;
        String error = this.error;
        return hashCode + (error == null ? 0 : error.hashCode());
    }
}
