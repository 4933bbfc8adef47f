/*
 * Holds an API key and a secret key as two nullable strings, which Gson maps from "apiKey" and
 * "secretKey", and passes them between Android components as a Parcelable. Both fields take part
 * in equals, hashCode and toString. The parcel format is just the two strings in declaration
 * order, key first.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FuturesApiKeySecret implements Parcelable {
    public static final android.os.Parcelable.Creator<FuturesApiKeySecret> CREATOR = new FuturesApiKeySecretCreator();
    @SerializedName("apiKey")
    private String apiKey;
    @SerializedName("secretKey")
    private String secretKey;

    public FuturesApiKeySecret(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public final String getApiKey() {
        return apiKey;
    }

    public final String getSecretKey() {
        return secretKey;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FuturesApiKeySecret)) {
            return false;
        }
        FuturesApiKeySecret futuresApiKeySecret = (FuturesApiKeySecret) other;
        if (!Intrinsics.areEqual(this.apiKey, futuresApiKeySecret.apiKey)) {
            return false;
        }
        return Intrinsics.areEqual(this.secretKey, futuresApiKeySecret.secretKey);
    }

    @Override
    public final int hashCode() {
        String apiKey = this.apiKey;
        // The apiKey hash times 31, plus the secretKey hash, with 0 for a null string.
        int apiKeyHash = (apiKey != null ? apiKey.hashCode() : 0) * 31;
        String secretKey = this.secretKey;
        return apiKeyHash + (secretKey != null ? secretKey.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("FuturesApiKeySecret(apiKey=");
        builder.append(this.apiKey);
        builder.append(", secretKey=");
        return unnamed.MiscHelpers.appendAndBuild(builder, this.secretKey, ')');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // writeString accepts null and the matching readString returns null, so these strings need
        // no presence flag, unlike the list and Integer fields in this package.
        out.writeString(this.apiKey);
        out.writeString(this.secretKey);
    }

    public static final class FuturesApiKeySecretCreator implements android.os.Parcelable.Creator<FuturesApiKeySecret> {
        @Override // android.os.Parcelable.Creator
        public final FuturesApiKeySecret createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readString fills apiKey and the
            // second fills secretKey, matching the write order.
            return new FuturesApiKeySecret(parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final FuturesApiKeySecret[] newArray(int size) {
            return new FuturesApiKeySecret[size];
        }
    }
}
