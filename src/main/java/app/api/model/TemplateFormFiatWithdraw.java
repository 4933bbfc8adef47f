/*
 * Describes a fiat withdrawal template form, with the amount, bank identifiers, payer and account
 * details, and a verification value, all nullable. Gson maps each field to its annotated key, and
 * Parcelable lets the form be passed between Android components. The three nullable numbers are
 * parcelled as an int presence flag followed by the value only when it is present. Strings rely on
 * Parcel.writeString and readString, which carry null themselves. writeToParcel and
 * TemplateFormFiatWithdrawCreator.createFromParcel must agree on field order, even though the
 * creator appears first in the class.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class TemplateFormFiatWithdraw implements Parcelable {
    @SerializedName("Amount")
    private Double amount;
    @SerializedName("BankID")
    private Integer bankID;
    @SerializedName("PayerBank")
    private String payerBank;
    @SerializedName("BankName")
    private String bankName;
    @SerializedName("BankAccountName")
    private String bankAccountName;
    @SerializedName("BankAccountNumber")
    private String bankAccountNumber;
    @SerializedName("BankAccountVerify")
    private Integer bankAccountVerify;
    @SerializedName("BankAccountComment")
    private String bankAccountComment;

    /**
     * Produces a form with every field null, whose hashCode is therefore 0.
     */
    public TemplateFormFiatWithdraw() {
        this((Double) null, (Integer) null, (String) null, (String) null, (String) null, (String) null, (Integer) null, (String) null);
    }

    public TemplateFormFiatWithdraw(Double amount, Integer bankID, String payerBank, String bankName, String bankAccountName, String bankAccountNumber, Integer bankAccountVerify, String bankAccountComment) {
        this.amount = amount;
        this.bankID = bankID;
        this.payerBank = payerBank;
        this.bankName = bankName;
        this.bankAccountName = bankAccountName;
        this.bankAccountNumber = bankAccountNumber;
        this.bankAccountVerify = bankAccountVerify;
        this.bankAccountComment = bankAccountComment;
    }

    public String toString() {
        return "TemplateFormFiatWithdraw(amount=" + this.amount + ", bankID=" + this.bankID + ", payerBank=" + this.payerBank + ", bankName=" + this.bankName + ", bankAccountName=" + this.bankAccountName + ", bankAccountNumber=" + this.bankAccountNumber + ", bankAccountVerify=" + this.bankAccountVerify + ", bankAccountComment=" + this.bankAccountComment + ')';
    }

    public final String getBankName() {
        return this.bankName;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TemplateFormFiatWithdraw)) {
            return false;
        }
        TemplateFormFiatWithdraw templateFormFiatWithdraw = (TemplateFormFiatWithdraw) obj;
        // Double.equals compares bit patterns, so an amount of 0.0 differs from -0.0, while two
        // NaN amounts compare equal.
        if (!(Intrinsics.areEqual(this.amount, templateFormFiatWithdraw.amount) && Intrinsics.areEqual(this.bankID, templateFormFiatWithdraw.bankID) && Intrinsics.areEqual(this.payerBank, templateFormFiatWithdraw.payerBank) && Intrinsics.areEqual(this.bankName, templateFormFiatWithdraw.bankName) && Intrinsics.areEqual(this.bankAccountName, templateFormFiatWithdraw.bankAccountName) && Intrinsics.areEqual(this.bankAccountNumber, templateFormFiatWithdraw.bankAccountNumber) && Intrinsics.areEqual(this.bankAccountVerify, templateFormFiatWithdraw.bankAccountVerify) && Intrinsics.areEqual(this.bankAccountComment, templateFormFiatWithdraw.bankAccountComment))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields are folded in the same order equals checks them, with 0 for each null, then
        // multiplied by 31 before the next field is added.
        int result = (this.amount == null ? 0 : this.amount.hashCode()) * 31;
        result = (result + (this.bankID == null ? 0 : this.bankID.hashCode())) * 31;
        result = (result + (this.payerBank == null ? 0 : this.payerBank.hashCode())) * 31;
        result = (result + (this.bankName == null ? 0 : this.bankName.hashCode())) * 31;
        result = (result + (this.bankAccountName == null ? 0 : this.bankAccountName.hashCode())) * 31;
        result = (result + (this.bankAccountNumber == null ? 0 : this.bankAccountNumber.hashCode())) * 31;
        result = (result + (this.bankAccountVerify == null ? 0 : this.bankAccountVerify.hashCode())) * 31;
        return result + (this.bankAccountComment == null ? 0 : this.bankAccountComment.hashCode());
    }

    public static final Parcelable.Creator<TemplateFormFiatWithdraw> CREATOR = new TemplateFormFiatWithdrawCreator();

    public static final class TemplateFormFiatWithdrawCreator implements Creator {

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads run left to right, matching the write order: flagged amount, flagged bank id,
            // four strings, flagged verify value, then the comment. Each flag of 0 gives null
            // without reading a value, and any other flag reads a double or an int next.
            return new TemplateFormFiatWithdraw(parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
        }

        public Object[] newArray(int i) {
            return new TemplateFormFiatWithdraw[i];
        }
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Double amount = this.amount;
        // The amount uses the same flag scheme as the integers, but the value after the flag is a
        // double, so the reader must call readDouble there.
        if (amount == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(amount.doubleValue());
        }
        Integer bankID = this.bankID;
        if (bankID == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1); parcel.writeInt(bankID);
        }
        // No flag is needed for the four strings, because writeString records null on its own and
        // readString returns it.
        parcel.writeString(this.payerBank);
        parcel.writeString(this.bankName);
        parcel.writeString(this.bankAccountName);
        parcel.writeString(this.bankAccountNumber);
        Integer bankAccountVerify = this.bankAccountVerify;
        if (bankAccountVerify == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1); parcel.writeInt(bankAccountVerify);
        }
        parcel.writeString(this.bankAccountComment);
    }
}
