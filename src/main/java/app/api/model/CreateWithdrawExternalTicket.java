/*
 * Two-factor confirmation body for an external withdrawal, sent as JSON under TfaType, TFaCode and
 * Payload and passed between Android components as a Parcelable. The main constructor requires all
 * three strings, and the two-argument constructor fixes the type at "Google". writeToParcel and
 * the creator handle the strings in the same order: type, code, payload.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class CreateWithdrawExternalTicket implements Parcelable {

    public static final Creator<CreateWithdrawExternalTicket> CREATOR = new CreateWithdrawExternalTicketCreator();
    /**
     * Unlike the other two fields it has no initializer; every constructor path assigns it.
     */
    @SerializedName("TfaType")
    private String TfaType;
    @SerializedName("TFaCode")
    private String TFaCode = null;
    @SerializedName("Payload")
    private String Payload = null;


    public static final class CreateWithdrawExternalTicketCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in write order; a null string read here makes the constructor throw, because
            // all three parameters are required.
            return new CreateWithdrawExternalTicket(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new CreateWithdrawExternalTicket[i];
        }
    }

    public CreateWithdrawExternalTicket(String tfaType, String tfaCode, String payload) {
        Intrinsics.checkNotNullParameter(tfaType, "TfaType");
        Intrinsics.checkNotNullParameter(tfaCode, "TFaCode");
        Intrinsics.checkNotNullParameter(payload, "Payload");
        this.TfaType = tfaType;
        this.TFaCode = tfaCode;
        this.Payload = payload;
    }

    @Override
    public final int hashCode() {
        String tfaType = this.TfaType;
        // Computes (TfaType*31 + TFaCode)*31 + Payload without null guards and relies on the
        // constructor's checks; hashes of 1, 2 and 3 give (31+2)*31+3 = 1026.
        return this.Payload.hashCode() + ((this.TFaCode.hashCode() + tfaType.hashCode() * 31) * 31);
    }

    @Override
    public final String toString() {
        return unnamed.MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("CreateWithdrawExternalTicket(TfaType=").append(this.TfaType).append(", TFaCode=").append(this.TFaCode).append(", Payload="), this.Payload, ')');
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateWithdrawExternalTicket)) {
            return false;
        }
        CreateWithdrawExternalTicket createWithdrawExternalTicket = (CreateWithdrawExternalTicket) obj;
        if (!Intrinsics.areEqual(this.TfaType, createWithdrawExternalTicket.TfaType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.TFaCode, createWithdrawExternalTicket.TFaCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.Payload, createWithdrawExternalTicket.Payload)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The name "out" is what appears in the exception message when parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.TfaType);
        parcel.writeString(this.TFaCode);
        parcel.writeString(this.Payload);
    }

    public CreateWithdrawExternalTicket(String tfaCode, String payload) {
        // Fixes the type at "Google"; the payload is checked first, so a null payload is reported
        // under the lowercase name "payload" rather than "Payload".
        this("Google", tfaCode, requirePayload(payload));
    }

    // Checks the payload before the delegated constructor runs its own checks.
    private static String requirePayload(String payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        return payload;
    }
}
