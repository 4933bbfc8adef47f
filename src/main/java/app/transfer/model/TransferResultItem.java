/*
 * Gson-mapped wrapper for one ledger entry id read from the AccountLedgerEntryId key; equality and
 * hash both reduce to that int.
 */
package app.transfer.model;

import com.google.gson.annotations.SerializedName;

import unnamed.UiHelpers;

public final class TransferResultItem {

    /**
     * The JSON key is capitalised and must match exactly; when the key is absent the value stays
     * 0.
     */
    @SerializedName("AccountLedgerEntryId")
    private int AccountLedgerEntryId;

    public final String toString() {
        StringBuilder outline = unnamed.UiHelpers.builderOf("TransferResultItem(AccountLedgerEntryId=");
        outline.append(this.AccountLedgerEntryId);
        outline.append(')');
        return outline.toString();
    }

    public final int getAccountLedgerEntryId() {
        return this.AccountLedgerEntryId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferResultItem)) {
            return false;
        }
        if (this.AccountLedgerEntryId != ((TransferResultItem) obj).AccountLedgerEntryId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The id is returned unchanged, so id 42 hashes to 42.
        return this.AccountLedgerEntryId;
    }
}
