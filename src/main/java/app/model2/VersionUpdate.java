/*
 * Describes a version-update notice from Gson: a version string, a force-update flag, a title and
 * subtitle in English and Thai, a clear-cache counter and maintenance data. It also moves all of
 * these through an Android Parcel. The localized getters choose a language from the one stored in
 * SharedPrefUtil. writeToParcel and the creator share one layout in which each nullable object is
 * preceded by an int flag, 0 for null and 1 for present. Changing one side without the other
 * misreads every later field.
 */
package app.model2;

import unnamed.UiHelpers;
import android.os.Parcel;
import android.os.Parcelable;

import com.obderen.android.core.data.SharedPrefUtil;

public final class VersionUpdate implements Parcelable {
    public static final Parcelable.Creator<VersionUpdate> CREATOR = new VersionUpdateCreator();
    @com.google.gson.annotations.SerializedName("version")
    private String version;
    @com.google.gson.annotations.SerializedName("force_update")
    private final boolean forceUpdate;
    @com.google.gson.annotations.SerializedName("subtitle")
    private final StringLanguage subtitle;
    @com.google.gson.annotations.SerializedName("title")
    private final StringLanguage title;

    /**
     * Has no getter, so it is read only by the parcel, equals, hashCode and toString code.
     */
    @com.google.gson.annotations.SerializedName("forced_clear_cache_counter")
    private final Integer clearCacheCounter;
    @com.google.gson.annotations.SerializedName("ap_maintenance")
    private final MaintenanceData apMaintenance;

    public final String getVersion() {
        return this.version;
    }

    public final MaintenanceData getApMaintenance() {
        return this.apMaintenance;
    }

    public final boolean getForceUpdate() {
        return this.forceUpdate;
    }

    // English text when the stored language is EN or unset, otherwise Thai; empty when missing
    public final String getLocalizedSubtitle() {
        String language = SharedPrefUtil.getLanguage();
        String text;
        // The match ignores case, so a stored "en" also selects English.
        if (kotlin.text.StringsKt.equals(language == null ? "EN" : language, "EN", true)) {
            text = this.subtitle == null ? null : this.subtitle.getEng();
        } else {
            text = this.subtitle == null ? null : this.subtitle.getThai();
        }
        return text == null ? "" : text;
    }

    public final String getLocalizedTitle() {
        String language = SharedPrefUtil.getLanguage();
        String text;
        // This makes the same choice as getLocalizedSubtitle. A null language counts as EN, and
        // any value other than EN, not only a Thai code, picks the Thai text. A missing title or
        // text yields "".
        if (kotlin.text.StringsKt.equals(language == null ? "EN" : language, "EN", true)) {
            text = this.title == null ? null : this.title.getEng();
        } else {
            text = this.title == null ? null : this.title.getThai();
        }
        return text == null ? "" : text;
    }

    public static final class VersionUpdateCreator implements Parcelable.Creator<VersionUpdate> {
        @Override
        public VersionUpdate createFromParcel(Parcel parcel) {
            StringLanguage subtitle;
            StringLanguage title;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            String version = parcel.readString();
            // The boolean travels as an int, and any nonzero value reads back as true.
            boolean forceUpdate = parcel.readInt() != 0;
            // The flag says whether a StringLanguage follows. If one does, StringLanguage.CREATOR
            // reads its fields from the current parcel position.
            if (parcel.readInt() == 0) {
                subtitle = null;
            } else {
                subtitle = StringLanguage.CREATOR.createFromParcel(parcel);
            }
            if (parcel.readInt() == 0) {
                title = null;
            } else {
                title = StringLanguage.CREATOR.createFromParcel(parcel);
            }
            // Java evaluates arguments left to right. The counter's flag and value are therefore
            // read before the maintenance flag, matching the write order. Reordering these
            // arguments would misalign the reads.
            return new VersionUpdate(version, forceUpdate, subtitle, title, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : MaintenanceData.CREATOR.createFromParcel(parcel));
        }

        @Override
        public VersionUpdate[] newArray(int size) {
            return new VersionUpdate[size];
        }
    }

    /**
     * Leaves every field null or false. When Gson builds an object through this constructor, keys
     * absent from the JSON keep these defaults.
     */
    public VersionUpdate() {
        this.version = null;
        this.forceUpdate = false;
        this.subtitle = null;
        this.title = null;
        this.clearCacheCounter = null;
        this.apMaintenance = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.version);
        parcel.writeInt(this.forceUpdate ? 1 : 0);
        StringLanguage subtitle = this.subtitle;
        if (subtitle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            subtitle.writeToParcel(parcel, flags);
        }
        StringLanguage title = this.title;
        if (title == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            title.writeToParcel(parcel, flags);
        }
        Integer clearCacheCounter = this.clearCacheCounter;
        if (clearCacheCounter == null) {
            parcel.writeInt(0);
        } else {
            // Writes flag 1 and then the counter as a second int, unboxed from the Integer.
            parcel.writeInt(1); parcel.writeInt(clearCacheCounter);
        }
        MaintenanceData apMaintenance = this.apMaintenance;
        if (apMaintenance == null) {
            parcel.writeInt(0);
            // apMaintenance is the last field, so nothing follows its null flag.
            return;
        }
        parcel.writeInt(1);
        apMaintenance.writeToParcel(parcel, flags);
    }

    public VersionUpdate(String version, boolean forceUpdate, StringLanguage subtitle, StringLanguage title, Integer clearCacheCounter, MaintenanceData apMaintenance) {
        this.version = version;
        this.forceUpdate = forceUpdate;
        this.subtitle = subtitle;
        this.title = title;
        this.clearCacheCounter = clearCacheCounter;
        this.apMaintenance = apMaintenance;
    }

    @Override
    public final int hashCode() {
        String str = this.version;
        int apMaintenanceHash = 0;
        // Each null field adds 0 before the multiply by 31. With only forceUpdate true, the steps
        // give 31, 961, 29791 and 923521, which is 31 to the fourth power.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        int forceUpdateHash = this.forceUpdate ? 1 : 0;
        int hashCode1 = (hashCode + forceUpdateHash) * 31;
        int hashCode2 = (hashCode1 + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
        int hashCode2b = (hashCode2 + (this.title == null ? 0 : this.title.hashCode())) * 31;
        Integer num = this.clearCacheCounter;
        int hashCode3 = (hashCode2b + (num == null ? 0 : num.hashCode())) * 31;
        MaintenanceData maintenanceData = this.apMaintenance;
        if (maintenanceData != null) {
            apMaintenanceHash = maintenanceData.hashCode();
        }
        return hashCode3 + apMaintenanceHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = UiHelpers.newBuilder("VersionUpdate(version=");
        sb.append(this.version);
        sb.append(", forceUpdate=");
        sb.append(this.forceUpdate);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", clearCacheCounter=");
        sb.append(this.clearCacheCounter);
        sb.append(", apMaintenance=");
        sb.append(this.apMaintenance);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionUpdate)) {
            return false;
        }
        VersionUpdate versionUpdate = (VersionUpdate) obj;
        // Compares all six fields. Nested objects use their own equals through areEqual, and two
        // nulls count as equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.version, versionUpdate.version) && this.forceUpdate == versionUpdate.forceUpdate && kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle, versionUpdate.subtitle) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, versionUpdate.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.clearCacheCounter, versionUpdate.clearCacheCounter) && kotlin.jvm.internal.Intrinsics.areEqual(this.apMaintenance, versionUpdate.apMaintenance);
    }
}
