/*
 * Holds the request body for sending an amount of a product from a sender account to a receiver,
 * with Gson mapping each field to the JSON key in its annotation. The class is also Parcelable, so
 * an instance can be passed between Android components. writeToParcel and
 * SendWithEmailCreator.createFromParcel must handle the same fields in the same order. Each
 * nullable Integer is written as an int flag (0 for null, 1 for present) followed by the value
 * only when it is present.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class SendWithEmailModel implements Parcelable {
    @SerializedName("OMSId")
    private int oMSId;
    @SerializedName("SenderAccountId")
    private Integer accountId;
    @SerializedName("ProductId")
    private int productId;
    @SerializedName("Amount")
    private BigDecimal amount;
    @SerializedName("Notes")
    private String notes;
    @SerializedName("ReceiverUsername")
    private String receiverUsername;
    @SerializedName("ReceiverAccountId")
    private Integer receiverAccountId;
    @SerializedName("2FACode")
    private String code;

    /**
     * Only amount is checked here, and the check throws before any field is assigned. This is what
     * lets hashCode call amount.hashCode() without a null guard. Every other reference field may
     * be null.
     */
    public SendWithEmailModel(int oMSId, Integer accountId, int productId, BigDecimal amount, String notes, String receiverUsername, Integer receiverAccountId, String code) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.oMSId = oMSId;
        this.accountId = accountId;
        this.productId = productId;
        this.amount = amount;
        this.notes = notes;
        this.receiverUsername = receiverUsername;
        this.receiverAccountId = receiverAccountId;
        this.code = code;
    }


    /**
     * Fixes the OMS id at 1, sets the receiver username to an empty string and leaves the code
     * null. Java requires the this(...) call to come first, so the notes check runs after
     * delegation, but a null notes still makes construction throw.
     */
    public SendWithEmailModel(int accountId, int productId, BigDecimal amount, String notes, int receiverAccountId) {
        this(1, Integer.valueOf(accountId), productId, amount, notes, "", Integer.valueOf(receiverAccountId), null);
        Intrinsics.checkNotNullParameter(notes, "notes");
    }

    public static final Creator<SendWithEmailModel> CREATOR = new SendWithEmailCreator();

    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check makes equals return false for null as well as for other types.
        if (!(o instanceof SendWithEmailModel)) return false;
        SendWithEmailModel that = (SendWithEmailModel) o;
        if (oMSId != that.oMSId) return false;
        if (!Intrinsics.areEqual(accountId, that.accountId)) return false;
        if (productId != that.productId) return false;
        // BigDecimal.equals is scale-sensitive, so amounts of 1.0 and 1.00 make two models unequal
        // even though their values match.
        if (!Intrinsics.areEqual(amount, that.amount)) return false;
        if (!Intrinsics.areEqual(notes, that.notes)) return false;
        if (!Intrinsics.areEqual(receiverUsername, that.receiverUsername)) return false;
        if (!Intrinsics.areEqual(receiverAccountId, that.receiverAccountId)) return false;
        return Intrinsics.areEqual(code, that.code);
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order that equals compares them, using 31 * result +
        // field. A null boxed or string field adds 0.
        int result = oMSId;
        result = 31 * result + (accountId == null ? 0 : accountId.hashCode());
        result = 31 * result + this.productId;
        result = 31 * result + this.amount.hashCode();
        result = 31 * result + (this.notes == null ? 0 : this.notes.hashCode());
        result = 31 * result + (this.receiverUsername == null ? 0 : this.receiverUsername.hashCode());
        result = 31 * result + (this.receiverAccountId == null ? 0 : this.receiverAccountId.hashCode());
        result = 31 * result + (this.code == null ? 0 : this.code.hashCode());
        return result;
    }

    public String toString() {
        return "SendWithEmailModel(oMSId=" + oMSId + ", accountId=" + accountId + ", productId=" + productId + ", amount=" + amount + ", notes=" + notes + ", receiverUsername=" + receiverUsername + ", receiverAccountId=" + receiverAccountId + ", code=" + code + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(oMSId);
        // A null accountId is written as a single 0. Otherwise a 1 is written, then the unboxed
        // id, so the reader knows whether a second int follows.
        if (accountId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1); out.writeInt(accountId);
        }
        out.writeInt(productId);
        // The amount goes through Java serialization, so the reader must cast the result of
        // readSerializable back to BigDecimal.
        out.writeSerializable(amount);
        out.writeString(notes);
        out.writeString(receiverUsername);
        if (receiverAccountId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1); out.writeInt(receiverAccountId);
        }
        out.writeString(code);
    }


    public static final class SendWithEmailCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "parcel");
            // Java evaluates constructor arguments left to right, so the reads happen in the exact
            // order writeToParcel wrote the fields. A flag of 0 yields null without consuming a
            // second int, and any other flag reads the id that follows it.
            return new SendWithEmailModel(
                    source.readInt(),
                    source.readInt() == 0 ? null : source.readInt(),
                    source.readInt(),
                    (BigDecimal) source.readSerializable(),
                    source.readString(),
                    source.readString(),
                    source.readInt() == 0 ? null : source.readInt(),
                    source.readString()
            );
        }

        @Override
        public Object[] newArray(int size) {
            // Lets the framework allocate typed arrays when unparcelling lists of this model.
            return new SendWithEmailModel[size];
        }
    }
}
