/*
 * Holds the boolean result flag read from the JSON key result, with value-based toString, equals
 * and hashCode; a missing key leaves result false.
 */
package app.model2;

public final class AddBankResponse {
    @com.google.gson.annotations.SerializedName("result")
    private boolean result = false;

    public String toString() {
        return unnamed.UiHelpers.builderOf("AddBankResponse(result=").append(this.result).append(')').toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddBankResponse)) {
            return false;
        }
        return this.result == ((AddBankResponse) other).result;
    }

    /**
     * Returns 1 for true and 0 for false, so equal objects always share a hash.
     */
    public int hashCode() {
        boolean z = this.result;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }
}
