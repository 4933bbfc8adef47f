/*
 * Gson-mapped profile record holding an id, profile name, creation time, account and user ids, a
 * version string and nested season data. Only the profile name has a getter; toString, equals and
 * hashCode cover all seven fields in the same order, and the season field relies on
 * TorveLioSeasonData for all three.
 */
package app.account.models;

public final class AdditionalUserInfo {

    /**
     * id is a primitive int, so a missing key leaves 0, while accountId and userId are boxed and
     * stay null.
     */
    @com.google.gson.annotations.SerializedName("id")
    private int id;

    @com.google.gson.annotations.SerializedName("profileName")
    private String profileName;

    /**
     * The JSON key created_at is kept as a raw String; nothing here parses it, so equality
     * compares the text exactly.
     */
    @com.google.gson.annotations.SerializedName("created_at")
    private String createAt;

    @com.google.gson.annotations.SerializedName("accountId")
    private Integer accountId;

    @com.google.gson.annotations.SerializedName("userId")
    private Integer userId;

    @com.google.gson.annotations.SerializedName("ver")
    private String ver;

    /**
     * Equality and hashing of this object depend on the equals and hashCode of
     * TorveLioSeasonData.
     */
    @com.google.gson.annotations.SerializedName("season")
    private TorveLioSeasonData season;

    @Override
    public String toString() {
        StringBuilder sb = unnamed.UiHelpers.builderOf("AdditionalUserInfo(id=");
        sb.append(this.id);
        sb.append(", profileName=");
        sb.append(this.profileName);
        sb.append(", createAt=");
        sb.append(this.createAt);
        sb.append(", accountId=");
        sb.append(this.accountId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", ver=");
        sb.append(this.ver);
        sb.append(", season=");
        // Appending the season object uses its own toString, or prints "null" when it is absent.
        sb.append(this.season);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Returns the name as deserialized, possibly null.
     */
    public final String getProfileName() {
        return this.profileName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdditionalUserInfo)) {
            return false;
        }
        AdditionalUserInfo additionalUserInfo = (AdditionalUserInfo) obj;
        // id is compared with != because it is primitive; the remaining fields are nullable and go
        // through areEqual.
        if (this.id != additionalUserInfo.id) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.profileName, additionalUserInfo.profileName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.createAt, additionalUserInfo.createAt)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accountId, additionalUserInfo.accountId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, additionalUserInfo.userId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ver, additionalUserInfo.ver)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.season, additionalUserInfo.season);
    }

    @Override
    public int hashCode() {
        // Starts from id times 31 and folds in each later field in the same order as equals; for
        // id 2 with every other field null, five more multiplications give 2 * 31^6 =
        // 1,775,007,362.
        int hash = this.id * 31;
        String profileName = this.profileName;
        hash = (hash + (profileName == null ? 0 : profileName.hashCode())) * 31;
        String createAt = this.createAt;
        hash = (hash + (createAt == null ? 0 : createAt.hashCode())) * 31;
        Integer accountId = this.accountId;
        hash = (hash + (accountId == null ? 0 : accountId.hashCode())) * 31;
        Integer userId = this.userId;
        hash = (hash + (userId == null ? 0 : userId.hashCode())) * 31;
        String ver = this.ver;
        hash = (hash + (ver == null ? 0 : ver.hashCode())) * 31;
        TorveLioSeasonData torveLioSeasonData = this.season;
        return hash + (torveLioSeasonData != null ? torveLioSeasonData.hashCode() : 0);
    }
}
