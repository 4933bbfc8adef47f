/*
 * Describes a crypto withdrawal template form (type, provider id, comment, external address,
 * destination tag and amount) that is serialised by Gson and passed between Android components as
 * a Parcelable. Every field is nullable, and the amount is kept as a string. The mask constructor
 * and the no-argument constructor build partly or fully empty forms by delegating to the full
 * constructor. writeToParcel and TemplateFormCryptoCreator.createFromParcel must read and write
 * the fields in one shared order.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class TemplateFormCrypto implements Parcelable {
    @SerializedName("TemplateType")
    private String templateType;
    @SerializedName("AccountProviderId")
    private Integer accountProviderId;
    @SerializedName("Comment")
    private String comment;
    @SerializedName("ExternalAddress")
    private String externalAddress;
    @SerializedName("DestinationTagNumber")
    private String destinationTag;
    @SerializedName("Amount")
    private String amount;

    /**
     * Stores each argument as given, with no null checks, so any field may be null.
     */
    public TemplateFormCrypto(String templateType, Integer accountProviderId, String comment, String externalAddress, String destinationTag, String amount) {
        this.templateType = templateType;
        this.accountProviderId = accountProviderId;
        this.comment = comment;
        this.externalAddress = externalAddress;
        this.destinationTag = destinationTag;
        this.amount = amount;
    }

    // Bits set in mask replace the matching argument with null; the destination tag is always null.
    public TemplateFormCrypto(String templateType, Integer accountProviderId, String comment, String externalAddress, String amount, int mask) {
        // Bit values map as follows: 1 is the template type, 2 the provider id, 4 the comment, 8
        // the external address and 32 the amount. Bit 16 has no argument to clear, because the
        // destination tag is passed as null directly. For example, a mask of 12 (4 + 8) keeps the
        // type, provider id and amount but nulls the comment and the address.
        this((mask & 1) != 0 ? null : templateType, (mask & 2) != 0 ? null : accountProviderId, (mask & 4) != 0 ? null : comment, (mask & 8) != 0 ? null : externalAddress, (String) null, (mask & 32) != 0 ? null : amount);
    }

    public TemplateFormCrypto() {
        // A mask of 63 is 1 + 2 + 4 + 8 + 16 + 32, so every masked argument is replaced and all
        // six fields end up null.
        this((String) null, (Integer) null, (String) null, (String) null, (String) null, 63);
    }

    @Override
    public String toString() {
        return "TemplateFormCrypto(templateType=" + this.templateType + ", accountProviderId=" + this.accountProviderId + ", comment=" + this.comment + ", externalAddress=" + this.externalAddress + ", destinationTag=" + this.destinationTag + ", amount=" + this.amount + ')';
    }

    public String getComment() {
        return this.comment;
    }

    public String getDestinationTag() {
        return this.destinationTag;
    }

    public String getExternalAddress() {
        return this.externalAddress;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TemplateFormCrypto)) {
            return false;
        }
        TemplateFormCrypto templateFormCrypto = (TemplateFormCrypto) o;
        if (!(Intrinsics.areEqual(this.templateType, templateFormCrypto.templateType) && Intrinsics.areEqual(this.accountProviderId, templateFormCrypto.accountProviderId) && Intrinsics.areEqual(this.comment, templateFormCrypto.comment) && Intrinsics.areEqual(this.externalAddress, templateFormCrypto.externalAddress) && Intrinsics.areEqual(this.destinationTag, templateFormCrypto.destinationTag) && Intrinsics.areEqual(this.amount, templateFormCrypto.amount))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each nullable field contributes 0 when null, so a form built by the no-argument
        // constructor hashes to 0.
        int result = (this.templateType == null ? 0 : this.templateType.hashCode()) * 31;
        result = (result + (this.accountProviderId == null ? 0 : this.accountProviderId.hashCode())) * 31;
        result = (result + (this.comment == null ? 0 : this.comment.hashCode())) * 31;
        result = (result + (this.externalAddress == null ? 0 : this.externalAddress.hashCode())) * 31;
        result = (result + (this.destinationTag == null ? 0 : this.destinationTag.hashCode())) * 31;
        return result + (this.amount == null ? 0 : this.amount.hashCode());
    }

    public void writeToParcel(Parcel parcel, int i) {
        int value;
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.templateType);
        Integer providerId = this.accountProviderId;
        // A null id is written as a single 0 flag, otherwise as flag 1 followed by the id.
        if (providerId == null) {
            value = 0;
        } else {
            parcel.writeInt(1);
            value = providerId;
        }
        parcel.writeInt(value);
        parcel.writeString(this.comment);
        parcel.writeString(this.externalAddress);
        // The destination tag is written even though the mask constructor always leaves it null,
        // so the full constructor and the creator can still carry a value.
        parcel.writeString(this.destinationTag);
        parcel.writeString(this.amount);
    }

    public static final Creator<TemplateFormCrypto> CREATOR = new TemplateFormCryptoCreator();

    public static final class TemplateFormCryptoCreator implements Creator {

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read left to right in the same order writeToParcel wrote them. The
            // provider id's second int is read only when the leading flag is non-zero.
            return new TemplateFormCrypto(parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public Object[] newArray(int i) {
            return new TemplateFormCrypto[i];
        }
    }
}
