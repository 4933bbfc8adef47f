/*
 * Describes a maintenance notice: whether it is active, plus a localized title and message. Gson
 * reads them from "is_active", "title" and "message", and the notice can be passed as a
 * Parcelable. All three fields are nullable and final, so an instance is fixed once built.
 * writeToParcel and the creator share a layout in which each field is preceded by a 0/1 presence
 * flag, while the nested LocaleMessageData values use their own parcel format.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceData implements Parcelable {

    public static final Parcelable.Creator<MaintenanceData> CREATOR = new MaintenanceDataCreator();
    @SerializedName("is_active")
    private final Boolean isActive;
    @SerializedName("title")
    private final LocaleMessageData title;
    @SerializedName("message")
    private final LocaleMessageData message;

    public MaintenanceData(Boolean isActive, LocaleMessageData title, LocaleMessageData message) {
        this.isActive = isActive;
        this.title = title;
        this.message = message;
    }

    /**
     * Delegates with three nulls, giving a blank notice whose getters all return null.
     */
    public MaintenanceData() {
        this(null, null, null);
    }

    @Override
    public String toString() {
        return "MaintenanceData(isActive=" + isActive + ", title=" + title + ", message=" + message + ')';
    }

    public final LocaleMessageData getMessage() {
        return this.message;
    }

    public final LocaleMessageData getTitle() {
        return this.title;
    }

    public final Boolean getIsActive() {
        return this.isActive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MaintenanceData)) {
            return false;
        }
        MaintenanceData maintenanceData = (MaintenanceData) o;
        if (!Intrinsics.areEqual(isActive, maintenanceData.isActive)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, maintenanceData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, maintenanceData.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is (active * 31 + title) * 31 + message, with 0 for each null. Boolean.TRUE
        // hashes to 1231, so an active notice with no texts gives 1231 * 31 * 31 = 1182991.
        Boolean active = isActive;
        int messageHash = 0;
        int activeHash = active == null ? 0 : active.hashCode();
        Object field = title;
        int titleHash = field == null ? 0 : field.hashCode();
        field = message;
        if (field != null) {
            messageHash = field.hashCode();
        }
        return (activeHash * 31 + titleHash) * 31 + messageHash;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // A present Boolean takes two ints, flag 1 then 1 or 0: true writes 1, 1 and false writes
        // 1, 0. A null writes only 0.
        Boolean active = isActive;
        if (active == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(active.booleanValue() ? 1 : 0);
        }
        LocaleMessageData localeMessageData = title;
        if (localeMessageData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            localeMessageData.writeToParcel(parcel, flags);
        }
        // The early return after the 0 flag ends the layout, so a notice with every field null is
        // just three zeros.
        localeMessageData = message;
        if (localeMessageData == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        localeMessageData.writeToParcel(parcel, flags);
    }

    public static final class MaintenanceDataCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            MaintenanceData maintenanceData;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            LocaleMessageData message = null;
            // Reads in write order, with each presence flag read before its value, so a 0 skips
            // the value read and keeps null. Boolean.valueOf turns any non-zero int into true.
            Boolean isActive = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            LocaleMessageData title = parcel.readInt() == 0 ? null : LocaleMessageData.CREATOR.createFromParcel(parcel);
            if (parcel.readInt() != 0) {
                message = LocaleMessageData.CREATOR.createFromParcel(parcel);
            }
            maintenanceData = new MaintenanceData(isActive, title, message);
            return maintenanceData;
        }

        @Override
        public final Object[] newArray(int size) {
            return new MaintenanceData[size];
        }
    }
}
