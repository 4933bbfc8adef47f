/*
 * Read-only Gson-mapped record of an accepted agreement: acceptance timestamp, agreement id,
 * record id, user id and version, all nullable. The no-argument constructor sets every field to
 * null, and only the agreement id and version have getters. equals and hashCode cover all five
 * fields in declaration order.
 */
package app.account.models;

public final class AgreementData {

    /**
     * The JSON key accepted_time_stamp maps to acceptTimestamp and is kept as an unparsed String.
     */
    @com.google.gson.annotations.SerializedName("accepted_time_stamp")
    private final String acceptTimestamp;

    @com.google.gson.annotations.SerializedName("agreement_id")
    private final Integer agreementId;

    @com.google.gson.annotations.SerializedName("id")
    private final Integer id;

    @com.google.gson.annotations.SerializedName("user_id")
    private final Integer userId;

    @com.google.gson.annotations.SerializedName("version")
    private final Integer version;

    /**
     * Every final field starts null here, so any two instances built this way are equal and both
     * hash to 0.
     */
    public AgreementData() {
        this.acceptTimestamp = null;
        this.agreementId = null;
        this.id = null;
        this.userId = null;
        this.version = null;
    }

    /**
     * Returns null when the reply lacked agreement_id; callers must check before unboxing.
     */
    public final Integer getAgreementId() {
        return this.agreementId;
    }

    public final Integer getVersion() {
        return this.version;
    }

    @Override
    public String toString() {
        StringBuilder sb = unnamed.UiHelpers.builderOf("AgreementData(acceptTimestamp=");
        sb.append(this.acceptTimestamp);
        sb.append(", agreementId=");
        sb.append(this.agreementId);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", version=");
        return sb.append(this.version).append(')').toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgreementData)) {
            return false;
        }
        AgreementData agreementData = (AgreementData) obj;
        // Every field is nullable, so every comparison goes through Intrinsics.areEqual.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.acceptTimestamp, agreementData.acceptTimestamp)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.agreementId, agreementData.agreementId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, agreementData.id)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, agreementData.userId)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.version, agreementData.version);
    }

    @Override
    public int hashCode() {
        String acceptTimestamp = this.acceptTimestamp;
        int versionHash = 0;
        // The first field has no earlier hash to add, so the chain starts directly from its hash
        // times 31.
        int hash = (acceptTimestamp == null ? 0 : acceptTimestamp.hashCode()) * 31;
        Integer agreementId = this.agreementId;
        hash = (hash + (agreementId == null ? 0 : agreementId.hashCode())) * 31;
        Integer id = this.id;
        hash = (hash + (id == null ? 0 : id.hashCode())) * 31;
        Integer userId = this.userId;
        hash = (hash + (userId == null ? 0 : userId.hashCode())) * 31;
        Integer version = this.version;
        // version is added last without a multiplication; with only version 4 set, the hash is 4.
        if (version != null) {
            versionHash = version.hashCode();
        }
        return hash + versionHash;
    }
}
