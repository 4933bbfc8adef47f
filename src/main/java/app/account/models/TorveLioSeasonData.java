/*
 * Models a season: id, title, key, start, threshold and end dates kept as strings, an active flag,
 * a status string, a registration count, a strategy string and an untyped rewards list. Getters
 * expose a subset: end date, id, key, status, threshold date and title. equals and hashCode run
 * over all eleven fields in the order toString prints them. Instances are nested both in
 * TorveLioConfigData's season list and in each TorveLioRegisteredUserData.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class TorveLioSeasonData {
    @SerializedName("end_date")
    private final String endDate = null;
    @SerializedName("id")
    private final Integer id = null;
    @SerializedName("is_active")
    private final Boolean isActive = null;
    @SerializedName("key")
    private final String key = null;
    @SerializedName("registration_count")
    private final Integer registrationCount = null;
    /**
     * Untyped elements; how they compare depends on the runtime types the deserializer chooses.
     */
    @SerializedName("rewards")
    private final List<Object> rewards = null;
    @SerializedName("start_date")
    private final String startDate = null;
    @SerializedName("status")
    private final String status = null;
    @SerializedName("strategy")
    private final String strategy = null;
    /**
     * This is the only field that is neither final nor initialized to null, though nothing in the
     * class writes it.
     */
    @SerializedName("threshold_date")
    private String thresholdDate;
    @SerializedName("title")
    private final String title = null;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TorveLioSeasonData(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", key=");
        sb.append(this.key);
        sb.append(", startDate=");
        sb.append(this.startDate);
        sb.append(", thresholdDate=");
        sb.append(this.thresholdDate);
        sb.append(", endDate=");
        sb.append(this.endDate);
        sb.append(", isActive=");
        sb.append(this.isActive);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", registrationCount=");
        sb.append(this.registrationCount);
        sb.append(", strategy=");
        sb.append(this.strategy);
        sb.append(", rewards=");
        sb.append(this.rewards);
        sb.append(')');
        return sb.toString();
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getThresholdDate() {
        return this.thresholdDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TorveLioSeasonData)) {
            return false;
        }
        TorveLioSeasonData torveLioSeasonData = (TorveLioSeasonData) obj;
        // A null and a present isActive differ, so the equality check is a three-way one: null,
        // true or false.
        return Intrinsics.areEqual(this.id, torveLioSeasonData.id) && Intrinsics.areEqual(this.title, torveLioSeasonData.title) && Intrinsics.areEqual(this.key, torveLioSeasonData.key) && Intrinsics.areEqual(this.startDate, torveLioSeasonData.startDate) && Intrinsics.areEqual(this.thresholdDate, torveLioSeasonData.thresholdDate) && Intrinsics.areEqual(this.endDate, torveLioSeasonData.endDate) && Intrinsics.areEqual(this.isActive, torveLioSeasonData.isActive) && Intrinsics.areEqual(this.status, torveLioSeasonData.status) && Intrinsics.areEqual(this.registrationCount, torveLioSeasonData.registrationCount) && Intrinsics.areEqual(this.strategy, torveLioSeasonData.strategy) && Intrinsics.areEqual(this.rewards, torveLioSeasonData.rewards);
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // Example: with only id 1 set, the result is 31 to the tenth power, which wraps around the
        // int range.
        Integer num = this.id;
        int iHashCode = (num != null ? num.hashCode() : 0) * 31;
        String str = this.title;
        int iHashCode2 = (iHashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.key;
        int iHashCode3 = (iHashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.startDate;
        int iHashCode4 = (iHashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.thresholdDate;
        int iHashCode5 = (iHashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.endDate;
        int iHashCode6 = (iHashCode5 + (str5 != null ? str5.hashCode() : 0)) * 31;
        Boolean bool = this.isActive;
        int iHashCode7 = (iHashCode6 + (bool != null ? bool.hashCode() : 0)) * 31;
        String str6 = this.status;
        int iHashCode8 = (iHashCode7 + (str6 != null ? str6.hashCode() : 0)) * 31;
        Integer num2 = this.registrationCount;
        int iHashCode9 = (iHashCode8 + (num2 != null ? num2.hashCode() : 0)) * 31;
        String str7 = this.strategy;
        int iHashCode10 = (iHashCode9 + (str7 != null ? str7.hashCode() : 0)) * 31;
        List<Object> list = this.rewards;
        // Rewards come last and are added without a further multiply.
        return iHashCode10 + (list != null ? list.hashCode() : 0);
    }
}
