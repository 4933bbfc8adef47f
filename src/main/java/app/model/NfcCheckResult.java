/*
 * A Gson-mapped JSON response holding an ok flag, a nested NfcCheckResultData and a message, with
 * equals, hashCode and toString over those three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class NfcCheckResult {

    @com.google.gson.annotations.SerializedName("data")
    private final NfcCheckResultData data;

    @com.google.gson.annotations.SerializedName("message")
    private final String message;

    @com.google.gson.annotations.SerializedName("ok")
    private final boolean succeeded;

    /**
     * An instance built here always reports success with no message; the ok, data and message JSON
     * keys fill the fields when Gson parses a response.
     */
    public NfcCheckResult(final NfcCheckResultData data) {
        this.succeeded = true;
        this.data = data;
        this.message = null;
    }

    public String toString() {
        return MiscHelpers.appendAndBuild(UiHelpers.builderOf("CheckNfcWebResultModel(ok=")
                .append(this.succeeded)
                .append(", data=")
                .append(this.data)
                .append(", message="), this.message, ')');
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof NfcCheckResult)) return false;
        final NfcCheckResult model = (NfcCheckResult) other;
        if (this.succeeded != model.succeeded) return false;
        if (!Intrinsics.areEqual(this.data, model.data)) return false;
        if (!Intrinsics.areEqual(this.message, model.message)) return false;
        return true;
    }

    /**
     * Example: succeeded true with null data and message gives (1*31 + 0)*31 + 0 = 961; false with
     * both null gives 0.
     */
    public int hashCode() {
        final boolean z = this.succeeded;
        int i = (z ? 1 : 0) * 31;
        int j = (i + (this.data == null ? 0 : this.data.hashCode())) * 31;
        String str = this.message;
        return j + (str == null ? 0 : str.hashCode());
    }
}
