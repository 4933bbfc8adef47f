/*
 * Holds the reply to a futures account creation: an optional message, the numeric account id, and
 * the apiKey and secretKey strings. It is read from JSON and can be passed as a Parcelable.
 * message may be null, but both keys must be non-null; the constructor enforces that and hashCode
 * relies on it. The parcel holds message, id, apiKey and secretKey in that order, and
 * createFromParcel reads them back in the same order.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class FuturesCreateAccountResponse implements Parcelable {
    public static final Parcelable.Creator<FuturesCreateAccountResponse> CREATOR = new FuturesCreateAccountResponseCreator();

    @SerializedName("message")
    private String message;

    /**
     * The JSON key is "futuresAccountId", spelled differently from the field name; the annotation
     * value is what gets matched.
     */
    @SerializedName("futuresAccountId")
    private int futuresAccountID;

    @SerializedName("apiKey")
    private String apiKey;

    @SerializedName("secretKey")
    private String secretKey;

    /**
     * Only the two keys are null-checked; message is stored even when null.
     */
    public FuturesCreateAccountResponse(String message, int futuresAccountID,
                                        String apiKey, String secretKey) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        this.message = message;
        this.futuresAccountID = futuresAccountID;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public final String getApiKey() {
        return apiKey;
    }

    @Override
    public final int hashCode() {
        // Starts with the message hash, or 0 when message is null, then adds the id and multiplies
        // by 31: a null message with id 7 gives (0 * 31 + 7) * 31 = 217. apiKey is then folded in
        // by UiHelpers.hashStep, and secretKey's hash is added last with no further multiply.
        int hash = ((this.message == null ? 0 : this.message.hashCode()) * 31 + this.futuresAccountID) * 31;
        hash = UiHelpers.hashStep(this.apiKey, hash, 31);
        return this.secretKey.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Lists message, id and both keys in declaration order inside the class-name prefix.
        return unnamed.MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("FuturesCreateAccountResponse(message=").append(message)
                .append(", futuresAccountID=").append(futuresAccountID).append(", apiKey=").append(apiKey)
                .append(", secretKey="), secretKey, ')');
    }

    public final int getFuturesAccountID() {
        return futuresAccountID;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FuturesCreateAccountResponse))
            return false;
        FuturesCreateAccountResponse that = (FuturesCreateAccountResponse) other;
        if (!Intrinsics.areEqual(this.message, that.message))
            return false;
        // The id is a primitive int, so it is compared directly rather than through areEqual.
        if (this.futuresAccountID != that.futuresAccountID)
            return false;
        if (!Intrinsics.areEqual(this.apiKey, that.apiKey))
            return false;
        return Intrinsics.areEqual(this.secretKey, that.secretKey);
    }

    public final String getSecretKey() {
        return secretKey;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(message);
        // The int sits between the message and the keys, so the reader must call readInt second.
        out.writeInt(futuresAccountID);
        out.writeString(apiKey);
        out.writeString(secretKey);
    }

    public static final class FuturesCreateAccountResponseCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Argument order matches the write order; swapping the two key reads would silently
            // exchange apiKey and secretKey.
            return new FuturesCreateAccountResponse(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new FuturesCreateAccountResponse[size];
        }
    }
}
