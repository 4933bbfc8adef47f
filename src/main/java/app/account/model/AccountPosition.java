/*
 * Holds one account's balance figures for a single product, with field names mapped to JSON keys
 * through Gson's SerializedName, and lets the object travel between Android components as a
 * Parcelable. writeToParcel flattens the fields into a Parcel and PositionCreator rebuilds the
 * object by reading the same values back in the same order. equals, hashCode and toString cover
 * all eleven fields, so two positions match only when every field matches. hasProductPrefs ties a
 * position to locally stored product data through its symbol.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obderen.android.core.data.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class AccountPosition implements Parcelable {
    /**
     * Android finds the creator through a static field named exactly CREATOR when unparceling, so
     * the field name must stay as it is and its reads must stay paired with writeToParcel.
     */
    public static final Parcelable.Creator<AccountPosition> CREATOR = new PositionCreator();

    @SerializedName("OMSId")
    private Integer oMSId;
    @SerializedName("AccountId")
    private Integer accountId;
    @SerializedName("ProductSymbol")
    private String productSymbol;
    @SerializedName("ProductId")
    private int productId;
    @SerializedName("Amount")
    private BigDecimal amount;
    @SerializedName("Hold")
    private BigDecimal hold;
    @SerializedName("PendingDeposits")
    private BigDecimal pendingDeposits;
    @SerializedName("PendingWithdraws")
    private BigDecimal pendingWithdraws;
    @SerializedName("TotalDayDeposits")
    private BigDecimal totalDayDeposits;
    @SerializedName("TotalDayWithdraws")
    private BigDecimal totalDayWithdraws;
    @SerializedName("TotalMonthWithdraws")
    private BigDecimal totalMonthWithdraws;

    /**
     * These defaults pass the non-null checks in the main constructor: an empty symbol, productId
     * -1 and a zero amount, with every other field null. Gson uses a no-argument constructor when
     * one exists, so keys missing from the JSON keep these values.
     */
    public AccountPosition() {
        this(null, null, "", -1, BigDecimal.valueOf(0), null, null, null, null, null, null);
    }

    public static final class PositionCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(android.os.Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            AccountPosition position;
            // Java evaluates arguments left to right, so the reads follow writeToParcel exactly.
            // Each nullable Integer is read as a flag, and the value is read only when the flag is
            // nonzero. Then come the symbol, productId and seven BigDecimals. For example, a null
            // oMSId and an accountId of 7 arrive as 0, then 1 and 7. Reordering either side shifts
            // every later read.
            position = new AccountPosition(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readInt(), (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable());
            return position;
        }

        @Override
        public final Object[] newArray(int size) {
            // Parcel uses this to build a typed array of the requested size, with every slot
            // starting as null.
            return new AccountPosition[size];
        }
    }

    /**
     * productSymbol and amount must be non-null, and checkNotNullParameter throws before any field
     * is assigned. The other nine values are stored as given, nulls included.
     */
    public AccountPosition(Integer oMSId, Integer accountId, String productSymbol, int productId, BigDecimal amount, BigDecimal hold, BigDecimal pendingDeposits, BigDecimal pendingWithdraws, BigDecimal totalDayDeposits, BigDecimal totalDayWithdraws, BigDecimal totalMonthWithdraws) {
        Intrinsics.checkNotNullParameter(productSymbol, "productSymbol");
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.oMSId = oMSId;
        this.accountId = accountId;
        this.productSymbol = productSymbol;
        this.productId = productId;
        this.amount = amount;
        this.hold = hold;
        this.pendingDeposits = pendingDeposits;
        this.pendingWithdraws = pendingWithdraws;
        this.totalDayDeposits = totalDayDeposits;
        this.totalDayWithdraws = totalDayWithdraws;
        this.totalMonthWithdraws = totalMonthWithdraws;
    }

    public final Integer getAccountId() {
        return this.accountId;
    }

    public final BigDecimal getAmount() {
        return this.amount;
    }

    public final BigDecimal getHold() {
        return this.hold;
    }

    public final Integer getOMSId() {
        return this.oMSId;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final String getProductSymbol() {
        return this.productSymbol;
    }

    public final BigDecimal getTotalDayWithdraws() {
        return this.totalDayWithdraws;
    }

    /**
     * Returns true when SharedPrefs returns any product for this symbol and false when it returns
     * null. The empty default symbol is looked up like any other.
     */
    public final boolean hasProductPrefs() {
        return SharedPrefs.getProductBySymbol(this.productSymbol) != null;
    }

    @Override
    public final int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(android.os.Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // writeInt cannot carry null, so each nullable Integer is written as a presence flag: 0
        // for null, or 1 followed by the value. productId needs no flag because it is primitive.
        Integer oMSId = this.oMSId;
        if (oMSId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(oMSId.intValue());
        }
        Integer accountId = this.accountId;
        if (accountId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(accountId.intValue());
        }
        out.writeString(this.productSymbol);
        out.writeInt(this.productId);
        // The BigDecimals go through Java serialization, which keeps both the unscaled value and
        // the scale.
        out.writeSerializable(this.amount);
        out.writeSerializable(this.hold);
        out.writeSerializable(this.pendingDeposits);
        out.writeSerializable(this.pendingWithdraws);
        out.writeSerializable(this.totalDayDeposits);
        out.writeSerializable(this.totalDayWithdraws);
        out.writeSerializable(this.totalMonthWithdraws);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual multiplier of 31 in declaration order, counting null as
        // 0. For example, a null oMSId and an accountId of 5 give 0*31 = 0, then (0+5)*31 = 155,
        // before productSymbol is added.
        Integer oMSId = this.oMSId;
        int result = (oMSId == null ? 0 : oMSId.hashCode()) * 31;
        Integer accountId = this.accountId;
        result = (result + (accountId == null ? 0 : accountId.hashCode())) * 31;
        result = ((result + this.productSymbol.hashCode()) * 31 + this.productId) * 31;
        result = (result + this.amount.hashCode()) * 31;
        BigDecimal hold = this.hold;
        result = (result + (hold == null ? 0 : hold.hashCode())) * 31;
        BigDecimal pendingDeposits = this.pendingDeposits;
        result = (result + (pendingDeposits == null ? 0 : pendingDeposits.hashCode())) * 31;
        BigDecimal pendingWithdraws = this.pendingWithdraws;
        result = (result + (pendingWithdraws == null ? 0 : pendingWithdraws.hashCode())) * 31;
        BigDecimal totalDayDeposits = this.totalDayDeposits;
        result = (result + (totalDayDeposits == null ? 0 : totalDayDeposits.hashCode())) * 31;
        BigDecimal totalDayWithdraws = this.totalDayWithdraws;
        result = (result + (totalDayWithdraws == null ? 0 : totalDayWithdraws.hashCode())) * 31;
        BigDecimal totalMonthWithdraws = this.totalMonthWithdraws;
        return result + (totalMonthWithdraws == null ? 0 : totalMonthWithdraws.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountPosition)) {
            return false;
        }
        AccountPosition other2 = (AccountPosition) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        // BigDecimal.equals also compares scale, so amounts of 1.0 and 1.00 are unequal, which is
        // consistent with their differing hash codes.
        if (!Intrinsics.areEqual(this.oMSId, other2.oMSId) || !Intrinsics.areEqual(this.accountId, other2.accountId) || !Intrinsics.areEqual(this.productSymbol, other2.productSymbol) || this.productId != other2.productId || !Intrinsics.areEqual(this.amount, other2.amount) || !Intrinsics.areEqual(this.hold, other2.hold) || !Intrinsics.areEqual(this.pendingDeposits, other2.pendingDeposits) || !Intrinsics.areEqual(this.pendingWithdraws, other2.pendingWithdraws) || !Intrinsics.areEqual(this.totalDayDeposits, other2.totalDayDeposits) || !Intrinsics.areEqual(this.totalDayWithdraws, other2.totalDayWithdraws) || !Intrinsics.areEqual(this.totalMonthWithdraws, other2.totalMonthWithdraws)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Produces text such as AccountPosition(oMSId=null, accountId=7, ...), printing null
        // fields as null.
        StringBuilder builder = new StringBuilder("AccountPosition(oMSId=");
        builder.append(this.oMSId);
        builder.append(", accountId=");
        builder.append(this.accountId);
        builder.append(", productSymbol=");
        builder.append(this.productSymbol);
        builder.append(", productId=");
        builder.append(this.productId);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(", hold=");
        builder.append(this.hold);
        builder.append(", pendingDeposits=");
        builder.append(this.pendingDeposits);
        builder.append(", pendingWithdraws=");
        builder.append(this.pendingWithdraws);
        builder.append(", totalDayDeposits=");
        builder.append(this.totalDayDeposits);
        builder.append(", totalDayWithdraws=");
        builder.append(this.totalDayWithdraws);
        builder.append(", totalMonthWithdraws=");
        builder.append(this.totalMonthWithdraws);
        builder.append(')');
        return builder.toString();
    }
}
