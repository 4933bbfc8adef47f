/*
 * Maps a KYC notification object from Gson, keeping four ids, a type, a status and two date
 * strings. Every field is a boxed Integer or a String, so a key missing from the JSON stays null
 * instead of turning into 0. The class has no constructor arguments, getters or setters, so only
 * reflection such as Gson fills it. equals and hashCode walk the same eight fields in the same
 * order.
 */
package app.model2;

public final class KycNotifData {
    /**
     * Integer rather than int, so an absent or JSON-null "ap_user_id" remains null.
     */
    @com.google.gson.annotations.SerializedName("ap_user_id")
    private Integer ap_user_id;
    @com.google.gson.annotations.SerializedName("application_id")
    private Integer application_id;
    @com.google.gson.annotations.SerializedName("created_date")
    private String created_date;
    @com.google.gson.annotations.SerializedName("id")
    private Integer id;
    @com.google.gson.annotations.SerializedName("status")
    private String status;
    @com.google.gson.annotations.SerializedName("type")
    private String type;
    @com.google.gson.annotations.SerializedName("updated_date")
    private String updated_date;
    @com.google.gson.annotations.SerializedName("user_id")
    private Integer user_id;

    @Override
    public final String toString() {
        StringBuilder v2 = unnamed.UiHelpers.builderOf("KycNotifData(id=");
        v2.append(this.id);
        v2.append(", application_id=");
        v2.append(this.application_id);
        v2.append(", user_id=");
        v2.append(this.user_id);
        v2.append(", ap_user_id=");
        v2.append(this.ap_user_id);
        v2.append(", type=");
        v2.append(this.type);
        v2.append(", status=");
        v2.append(this.status);
        v2.append(", created_date=");
        v2.append(this.created_date);
        v2.append(", updated_date=");
        return unnamed.MiscHelpers.appendAndBuild(v2, this.updated_date, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KycNotifData)) {
            return false;
        }
        KycNotifData kycNotifData = (KycNotifData) obj;
        // Intrinsics.areEqual treats two nulls as equal, so records that both lack a field can
        // still match.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.id, kycNotifData.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.application_id, kycNotifData.application_id) && kotlin.jvm.internal.Intrinsics.areEqual(this.user_id, kycNotifData.user_id) && kotlin.jvm.internal.Intrinsics.areEqual(this.ap_user_id, kycNotifData.ap_user_id) && kotlin.jvm.internal.Intrinsics.areEqual(this.type, kycNotifData.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.status, kycNotifData.status) && kotlin.jvm.internal.Intrinsics.areEqual(this.created_date, kycNotifData.created_date) && kotlin.jvm.internal.Intrinsics.areEqual(this.updated_date, kycNotifData.updated_date);
    }

    @Override
    public final int hashCode() {
        Integer num = this.id;
        // Stays 0 when updated_date is null, which is the contribution of the last field.
        int i2 = 0;
        // This uses a multiply-by-31 chain in which each null field adds 0. If only id is 5, the
        // result is 5 times 31 to the seventh power, wrapped in int arithmetic.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.application_id;
        int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.user_id;
        int hashCode3 = (hashCode2 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Integer num4 = this.ap_user_id;
        int hashCode4 = (hashCode3 + (num4 == null ? 0 : num4.hashCode())) * 31;
        String str = this.type;
        int hashCode5 = (hashCode4 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.status;
        int hashCode6 = (hashCode5 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.created_date;
        int hashCode7 = (hashCode6 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.updated_date;
        if (str4 != null) {
            i2 = str4.hashCode();
        }
        return hashCode7 + i2;
    }
}
