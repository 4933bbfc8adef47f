/*
 * Holds one bank account record read from JSON through Gson's SerializedName keys, and exposes it
 * read-only through getters. Nothing in the class assigns the fields except their null
 * initializers, so their values arrive by reflection or Java serialization. equals, hashCode and
 * toString all cover the same five fields, so two instances with equal values compare equal and
 * hash alike.
 */
package app.model2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable lets an instance be written to and read from Java object streams.
 */
public final class BankAccount implements Serializable {

    @SerializedName("id")
    private Integer id = null;
    @SerializedName("bank_id")
    private Integer bankId = null;
    @SerializedName("acc_name")
    private String accName = null;
    @SerializedName("acc_no")
    private String accNo = null;
    @SerializedName("verify")
    private Integer verify = null;

    public final String getAccName() {
        return this.accName;
    }
    public final String getAccNo() {
        return this.accNo;
    }
    public final Integer getBankId() {
        return this.bankId;
    }
    public final Integer getId() {
        return this.id;
    }
    public final Integer getVerify() {
        return this.verify;
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BankAccount(id=");
        sb.append(this.id);
        sb.append(", bankId=");
        sb.append(this.bankId);
        sb.append(", accName=");
        sb.append(this.accName);
        sb.append(", accNo=");
        sb.append(this.accNo);
        sb.append(", verify=");
        sb.append(this.verify);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BankAccount)) {
            return false;
        }
        BankAccount other = (BankAccount) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so unset
        // fields never throw here.
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bankId, other.bankId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accName, other.accName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accNo, other.accNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verify, other.verify)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        Integer i = this.id;
        // Each null field adds 0. For example, id=1 with every other field null gives
        // 1*31*31*31*31 = 923521.
        int result = (i == null ? 0 : i.hashCode()) * 31;

        Integer i2 = this.bankId;
        result = (result + (i2 == null ? 0 : i2.hashCode())) * 31;

        String str = this.accName;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;

        String str2 = this.accNo;
        result = (result + (str2 == null ? 0 : str2.hashCode())) * 31;

        Integer i3 = this.verify;

        return result + (i3 == null ? 0 : i3.hashCode());
    }

}
