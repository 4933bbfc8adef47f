/*
 * A Gson-mapped holder for one has_nfc flag, with value-based equals, hashCode and toString.
 */
package app.model;

import unnamed.UiHelpers;

public final class NfcCheckResultData {

    @com.google.gson.annotations.SerializedName("has_nfc")
    private final boolean hasNfc;

    public NfcCheckResultData(final boolean hasNfc) {
        this.hasNfc = hasNfc;
    }

    public String toString() {
        return UiHelpers.builderOf("CheckResultDataModel(has_nfc=")
                .append(this.hasNfc).append(')').toString();
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof NfcCheckResultData)) return false;
        final NfcCheckResultData model = (NfcCheckResultData) other;
        if (this.hasNfc != model.hasNfc) return false;
        return true;
    }

    /**
     * Yields 1 when hasNfc is true and 0 when false; the ternary never changes the value, because
     * result is already 0 or 1.
     */
    public int hashCode() {
        int result = this.hasNfc ? 1 : 0;
        return result != 0 ? 1 : result;
    }
}
