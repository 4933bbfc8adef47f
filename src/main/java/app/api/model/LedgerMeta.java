/*
 * Carries the fiat and crypto figures of a ledger entry, filled by Gson from JSON or rebuilt from
 * an Android Parcel. writeToParcel and the Parcel constructor handle the seven fields in one fixed
 * order, fiatProductId through cryptoInstrumentId. The two must stay in step, because swapping a
 * pair on one side only would load values into the wrong fields. LedgerMetaCreator is the CREATOR
 * Android uses to rebuild instances, and it simply calls the Parcel constructor. equals, hashCode
 * and toString cover all seven fields.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LedgerMeta implements Parcelable {

    /**
     * Android looks up this public static CREATOR field by name when unparcelling, so it must keep
     * that name and type.
     */
    public static final LedgerMetaCreator CREATOR = new LedgerMetaCreator();
    /**
     * Gson maps each field from the camel-case JSON key in its annotation. Absent keys leave the
     * field null, so every getter may return null.
     */
    @SerializedName("fiatProductId")
    private Integer fiatProductId;
    @SerializedName("fiatAmount")
    private Double fiatAmount;
    @SerializedName("cryptoFee")
    private Double cryptoFee;
    @SerializedName("cryptoAmount")
    private Double cryptoAmount;
    @SerializedName("cryptoConversionPrice")
    private Double cryptoConversionPrice;
    @SerializedName("cryptoProductId")
    private Integer cryptoProductId;
    @SerializedName("cryptoInstrumentId")
    private Integer cryptoInstrumentId;

    /**
     * Reads the values in exactly the order writeToParcel writes them. Each readValue result is
     * kept only if it has the expected boxed type. A null written for a missing field, or a value
     * of any other type, becomes a null field instead of a ClassCastException.
     */
    public LedgerMeta(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Integer fiatProductId;
        Double fiatAmount;
        Double cryptoFee;
        Double cryptoAmount;
        Double cryptoConversionPrice;
        Integer cryptoProductId;
        // Integer.TYPE is the primitive int class, whose class loader is null; readValue reads
        // boxed numbers without using a loader.
        Object fiatProductIdValue = parcel.readValue(Integer.TYPE.getClassLoader());
        // Stays null unless the last value read is an Integer, and is cast to Integer only when
        // assigned to the field at the end.
        Object cryptoInstrumentId = null;
        if (fiatProductIdValue instanceof Integer) {
            fiatProductId = (Integer) fiatProductIdValue;
        } else {
            fiatProductId = null;
        }
        Object fiatAmountValue = parcel.readValue(Double.TYPE.getClassLoader());
        if (fiatAmountValue instanceof Double) {
            fiatAmount = (Double) fiatAmountValue;
        } else {
            fiatAmount = null;
        }
        Object cryptoFeeValue = parcel.readValue(Double.TYPE.getClassLoader());
        if (cryptoFeeValue instanceof Double) {
            cryptoFee = (Double) cryptoFeeValue;
        } else {
            cryptoFee = null;
        }
        Object cryptoAmountValue = parcel.readValue(Double.TYPE.getClassLoader());
        if (cryptoAmountValue instanceof Double) {
            cryptoAmount = (Double) cryptoAmountValue;
        } else {
            cryptoAmount = null;
        }
        Object cryptoConversionPriceValue = parcel.readValue(Double.TYPE.getClassLoader());
        if (cryptoConversionPriceValue instanceof Double) {
            cryptoConversionPrice = (Double) cryptoConversionPriceValue;
        } else {
            cryptoConversionPrice = null;
        }
        Object cryptoProductIdValue = parcel.readValue(Integer.TYPE.getClassLoader());
        if (cryptoProductIdValue instanceof Integer) {
            cryptoProductId = (Integer) cryptoProductIdValue;
        } else {
            cryptoProductId = null;
        }
        Object cryptoInstrumentIdValue = parcel.readValue(Integer.TYPE.getClassLoader());
        if (cryptoInstrumentIdValue instanceof Integer) {
            cryptoInstrumentId = cryptoInstrumentIdValue;
        }
        this.fiatProductId = fiatProductId;
        this.fiatAmount = fiatAmount;
        this.cryptoFee = cryptoFee;
        this.cryptoAmount = cryptoAmount;
        this.cryptoConversionPrice = cryptoConversionPrice;
        this.cryptoProductId = cryptoProductId;
        this.cryptoInstrumentId = (Integer) cryptoInstrumentId;
    }

    public final String toString() {
        StringBuilder sb;
        sb = new StringBuilder("LedgerMeta(fiatProductId=");
        sb.append(this.fiatProductId);
        sb.append(", fiatAmount=");
        sb.append(this.fiatAmount);
        sb.append(", cryptoFee=");
        sb.append(this.cryptoFee);
        sb.append(", cryptoAmount=");
        sb.append(this.cryptoAmount);
        sb.append(", cryptoConversionPrice=");
        sb.append(this.cryptoConversionPrice);
        sb.append(", cryptoProductId=");
        sb.append(this.cryptoProductId);
        sb.append(", cryptoInstrumentId=");
        sb.append(this.cryptoInstrumentId);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    public final int describeContents() {
        return 0;
    }

    public final Double getCryptoAmount() {
        return this.cryptoAmount;
    }

    public final Double getCryptoConversionPrice() {
        return this.cryptoConversionPrice;
    }

    public final Double getCryptoFee() {
        return this.cryptoFee;
    }

    public final Double getFiatAmount() {
        return this.fiatAmount;
    }

    /**
     * Double fields compare with Double.equals, under which two NaN values are equal and 0.0
     * differs from -0.0.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LedgerMeta)) {
            return false;
        }
        LedgerMeta ledgerMeta = (LedgerMeta) obj;
        if (!Intrinsics.areEqual(this.fiatProductId, ledgerMeta.fiatProductId) || !Intrinsics.areEqual(this.fiatAmount, ledgerMeta.fiatAmount) || !Intrinsics.areEqual(this.cryptoFee, ledgerMeta.cryptoFee) || !Intrinsics.areEqual(this.cryptoAmount, ledgerMeta.cryptoAmount) || !Intrinsics.areEqual(this.cryptoConversionPrice, ledgerMeta.cryptoConversionPrice) || !Intrinsics.areEqual(this.cryptoProductId, ledgerMeta.cryptoProductId) || !Intrinsics.areEqual(this.cryptoInstrumentId, ledgerMeta.cryptoInstrumentId)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fold as equals' field order, multiplying by 31 with null counting as 0;
     * Double.hashCode mixes both halves of the value's bits. Example: with only fiatProductId = 2
     * set, the result is 2 times 31 to the sixth power, wrapped to int.
     */
    public final int hashCode() {
        int hash;
        Integer fiatProductId = this.fiatProductId;
        if (fiatProductId == null) {
            hash = 0;
        } else {
            hash = fiatProductId.hashCode();
        }
        int result = hash * 31;
        Double fiatAmount = this.fiatAmount;
        if (fiatAmount == null) {
            hash = 0;
        } else {
            hash = fiatAmount.hashCode();
        }
        result = (result + hash) * 31;
        Double cryptoFee = this.cryptoFee;
        if (cryptoFee == null) {
            hash = 0;
        } else {
            hash = cryptoFee.hashCode();
        }
        result = (result + hash) * 31;
        Double cryptoAmount = this.cryptoAmount;
        if (cryptoAmount == null) {
            hash = 0;
        } else {
            hash = cryptoAmount.hashCode();
        }
        result = (result + hash) * 31;
        Double cryptoConversionPrice = this.cryptoConversionPrice;
        if (cryptoConversionPrice == null) {
            hash = 0;
        } else {
            hash = cryptoConversionPrice.hashCode();
        }
        result = (result + hash) * 31;
        Integer cryptoProductId = this.cryptoProductId;
        if (cryptoProductId == null) {
            hash = 0;
        } else {
            hash = cryptoProductId.hashCode();
        }
        result = (result + hash) * 31;
        Integer cryptoInstrumentId = this.cryptoInstrumentId;
        hash = 0;
        if (cryptoInstrumentId != null) {
            hash = cryptoInstrumentId.hashCode();
        }
        return result + hash;
    }

    /**
     * writeValue stores a type tag before each value, so a null field round-trips as null and the
     * constructor can check the type it gets back.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeValue(this.fiatProductId);
        parcel.writeValue(this.fiatAmount);
        parcel.writeValue(this.cryptoFee);
        parcel.writeValue(this.cryptoAmount);
        parcel.writeValue(this.cryptoConversionPrice);
        parcel.writeValue(this.cryptoProductId);
        parcel.writeValue(this.cryptoInstrumentId);
    }

    public static final class LedgerMetaCreator implements Parcelable.Creator {
        public final Object[] newArray(int size) {
            return new LedgerMeta[size];
        }

        /**
         * Delegates to the Parcel constructor; newArray only allocates an empty typed array of the
         * given size.
         */
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LedgerMeta(parcel);
        }
    }
}
