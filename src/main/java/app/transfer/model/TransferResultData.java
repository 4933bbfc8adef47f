/*
 * Gson-mapped pair of TransferResultItem values for the credited and debited accounts of a
 * transfer, with value equality, hashing and toString. Only the credit side has a getter.
 */
package app.transfer.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import unnamed.UiHelpers;

public final class TransferResultData {

    @SerializedName("creditToAccount")
    private TransferResultItem creditToAccount;

    @SerializedName("debitFromAccount")
    private TransferResultItem debitFromAccount;

    public final String toString() {
        StringBuilder outline = unnamed.UiHelpers.builderOf("TransferResultData(creditToAccount=");
        outline.append(this.creditToAccount);
        outline.append(", debitFromAccount=");
        outline.append(this.debitFromAccount);
        outline.append(')');
        return outline.toString();
    }

    public final TransferResultItem getCreditToAccount() {
        return this.creditToAccount;
    }

    /**
     * Both items are compared with null-safe areEqual, so equality tolerates missing entries.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferResultData)) {
            return false;
        }
        TransferResultData transferResultData = (TransferResultData) obj;
        if (!Intrinsics.areEqual(this.creditToAccount, transferResultData.creditToAccount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.debitFromAccount, transferResultData.debitFromAccount)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Both items must be non-null here, unlike in equals. A credit entry id 5 and a debit
        // entry id 7 hash to 7 + 5*31 = 162, because TransferResultItem hashes to its id.
        return this.debitFromAccount.hashCode() + (this.creditToAccount.hashCode() * 31);
    }
}
