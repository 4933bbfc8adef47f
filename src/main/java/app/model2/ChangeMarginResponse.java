/*
 * Carries a result code and message from a Gson-parsed response, plus an updateMargin string, and
 * moves all three through an Android Parcel. writeToParcel writes code, msg and updateMargin in
 * that order, and the creator reads them back in the same order. A new field must therefore go in
 * the same position on both sides. equals, hashCode and toString cover all three fields.
 */
package app.model2;

import unnamed.UiHelpers;
import android.os.Parcel;
import android.os.Parcelable;

public final class ChangeMarginResponse implements Parcelable {
    public static final Parcelable.Creator<ChangeMarginResponse> CREATOR = new ChangeMarginResponseCreator();
    @com.google.gson.annotations.SerializedName("code")
    private int code;
    @com.google.gson.annotations.SerializedName("msg")
    private String msg;
    /**
     * Has no SerializedName, so Gson's default field-name matching applies to the key
     * "updateMargin".
     */
    private String updateMargin;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public static final class ChangeMarginResponseCreator implements Parcelable.Creator<ChangeMarginResponse> {
        @Override
        public ChangeMarginResponse createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The three reads follow the write order: int, then msg, then updateMargin. The
            // read strings are assigned as they are, so null values survive the round trip.
            int code = parcel.readInt();
            String msg = parcel.readString();
            String updateMargin = parcel.readString();
            // The constructor rejects a null msg or updateMargin, so it gets empty strings here.
            // The fields are then overwritten directly, which skips that null check.
            ChangeMarginResponse response = new ChangeMarginResponse(code, "", "");
            response.msg = msg;
            response.updateMargin = updateMargin;
            return response;
        }

        @Override
        public ChangeMarginResponse[] newArray(int i2) {
            return new ChangeMarginResponse[i2];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.code);
        parcel.writeString(this.msg);
        parcel.writeString(this.updateMargin);
    }

    /**
     * Both strings must be non-null. The Kotlin parameter checks throw on null before any field is
     * set.
     */
    public ChangeMarginResponse(int i2, String str, String str2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "msg");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "updateMargin");
        this.code = i2;
        this.msg = str;
        this.updateMargin = str2;
    }

    @Override
    public final int hashCode() {
        // The hash of updateMargin, or 0 when it is null, is added to the value that
        // UiHelpers.hashCombine builds from msg and code times 31.
        return (this.updateMargin == null ? 0 : this.updateMargin.hashCode()) + UiHelpers.hashCombine(this.msg, this.code * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder v2 = UiHelpers.newBuilder("ChangeMarginResponse(code=");
        v2.append(this.code);
        v2.append(", msg=");
        v2.append(this.msg);
        v2.append(", updateMargin=");
        return unnamed.MiscHelpers.appendChar(v2, this.updateMargin, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ChangeMarginResponse) && this.code == ((ChangeMarginResponse) obj).code && kotlin.jvm.internal.Intrinsics.areEqual(this.msg, ((ChangeMarginResponse) obj).msg) && kotlin.jvm.internal.Intrinsics.areEqual(this.updateMargin, ((ChangeMarginResponse) obj).updateMargin);
    }
}
