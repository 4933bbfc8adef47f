/*
 * Gson model of an exchange account record. It holds an internal id, an "ap_account_id", an
 * account type id and a type string, all nullable and left null when absent from the JSON, with
 * getters for the three numbers and value equality over all four fields.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeAccount {
    @SerializedName("id")
    private Integer idInternal = null;
    @SerializedName("ap_account_id")
    private Integer idAPAccount = null;
    @SerializedName("account_type_id")
    private Integer userIdType = null;
    @SerializedName("type")
    private String type = null;

    @Override
    public String toString() {
        return "ObderenAccount(idInternal=" + this.idInternal + ", idAPAccount=" + this.idAPAccount + ", userIdType=" + this.userIdType + ", type=" + this.type + ')';
    }

    public final Integer getIdAPAccount() {
        return this.idAPAccount;
    }

    public final Integer getIdInternal() {
        return this.idInternal;
    }

    public final Integer getUserIdType() {
        return this.userIdType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ExchangeAccount)) {
            return false;
        }
        ExchangeAccount exchangeAccount = (ExchangeAccount) o;
        if (!Intrinsics.areEqual(this.idInternal, exchangeAccount.idInternal)) {
            return false;
        } else if (!Intrinsics.areEqual(this.idAPAccount, exchangeAccount.idAPAccount)) {
            return false;
        } else if (!Intrinsics.areEqual(this.userIdType, exchangeAccount.userIdType)) {
            return false;
        }
        return Intrinsics.areEqual(this.type, exchangeAccount.type);
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes as ((a * 31 + b) * 31 + c) * 31 + d, using 0 for each
        // null; the first multiply is already folded into idInternalHash. All nulls give 0, and
        // idInternal = 1 alone gives 31 * 31 * 31 = 29791.
        Object field = this.idInternal;
        int typeHash = 0;
        int idInternalHash = (field == null ? 0 : field.hashCode()) * 31;
        field = this.idAPAccount;
        int idAPAccountHash = field == null ? 0 : field.hashCode();
        Object otherField = this.userIdType;
        int userIdTypeHash = otherField == null ? 0 : otherField.hashCode();
        otherField = this.type;
        if (otherField != null) {
            typeHash = otherField.hashCode();
        }
        return (((idInternalHash + idAPAccountHash) * 31 + userIdTypeHash) * 31) + typeHash;
    }
}
