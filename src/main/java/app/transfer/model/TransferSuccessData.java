/*
 * Serializable value describing a finished transfer, holding nine string fields. The constructor
 * takes eight arguments and null-checks five of them, leaving the two account ids and the date
 * nullable. fee is not a parameter and is always set to "-". Seven getters are declared, none for
 * the account ids. equals, hashCode and toString cover all nine fields.
 */
package app.transfer.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class TransferSuccessData implements Serializable {

    private final String fromAccountId;
    private final String toAccountId;
    private final String transactionId;
    private final String date;
    private final String fee;
    private final String amount;
    private final String referenceNo;
    private final String walletFrom;
    private final String walletTo;

    /**
     * Every null check runs before any assignment, so a null required argument throws and no
     * instance is built.
     */
    public TransferSuccessData(String fromAccountId, String toAccountId, String transactionId, String date, String amount, String referenceNo, String walletFrom, String walletTo) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(referenceNo, "referenceNo");
        Intrinsics.checkNotNullParameter(walletFrom, "walletFrom");
        Intrinsics.checkNotNullParameter(walletTo, "walletTo");
        this.fromAccountId = fromAccountId;
        this.toAccountId = toAccountId;
        this.transactionId = transactionId;
        this.date = date;
        // Every instance has fee "-", so fee always matches in equals and adds the same term to
        // every hash.
        this.fee = "-";
        this.amount = amount;
        this.referenceNo = referenceNo;
        this.walletFrom = walletFrom;
        this.walletTo = walletTo;
    }

    /**
     * Same as starting at 0 and doing h = h*31 + hash(field) for each field. fromAccountId's hash
     * is multiplied by 31 eight times and walletTo's not at all. Int overflow wraps.
     */
    public final int hashCode() {
        // Folds the fields in declaration order, from fromAccountId to walletTo, matching the
        // fields equals compares. fromAccountId, toAccountId and date may be null and hash as 0;
        // the other fields are never null.
        return this.walletTo.hashCode() + ((this.walletFrom.hashCode() + ((this.referenceNo.hashCode() + ((this.amount.hashCode() + ((this.fee.hashCode() + (((this.date == null ? 0 : this.date.hashCode()) + ((this.transactionId.hashCode() + (((this.toAccountId == null ? 0 : this.toAccountId.hashCode()) + (this.fromAccountId == null ? 0 : this.fromAccountId.hashCode()) * 31) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    /**
     * StringBuilder.append prints a null account id or date as "null".
     */
    public final String toString() {
        StringBuilder outline = unnamed.UiHelpers.builderOf("TransferSuccessData(fromAccountId=");
        outline.append(this.fromAccountId);
        outline.append(", toAccountId=");
        outline.append(this.toAccountId);
        outline.append(", transactionId=");
        outline.append(this.transactionId);
        outline.append(", date=");
        outline.append(this.date);
        outline.append(", fee=");
        outline.append(this.fee);
        outline.append(", amount=");
        outline.append(this.amount);
        outline.append(", referenceNo=");
        outline.append(this.referenceNo);
        outline.append(", walletFrom=");
        outline.append(this.walletFrom);
        outline.append(", walletTo=");
        return unnamed.MiscHelpers.appendAndBuild(outline, this.walletTo, ')');
    }

    public final String getAmount() {
        return this.amount;
    }

    /**
     * May return null; the constructor does not check date.
     */
    public final String getDate() {
        return this.date;
    }

    public final String getFee() {
        return this.fee;
    }

    public final String getReferenceNo() {
        return this.referenceNo;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    /**
     * Fields are checked in declaration order with null-safe areEqual, so two null dates compare
     * equal and the first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferSuccessData)) {
            return false;
        }
        TransferSuccessData transferSuccessData = (TransferSuccessData) obj;
        if (!Intrinsics.areEqual(this.fromAccountId, transferSuccessData.fromAccountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toAccountId, transferSuccessData.toAccountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transactionId, transferSuccessData.transactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, transferSuccessData.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fee, transferSuccessData.fee)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, transferSuccessData.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referenceNo, transferSuccessData.referenceNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.walletFrom, transferSuccessData.walletFrom)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.walletTo, transferSuccessData.walletTo)) {
            return false;
        }
        return true;
    }

    public final String getWalletFrom() {
        return this.walletFrom;
    }

    public final String getWalletTo() {
        return this.walletTo;
    }
}
