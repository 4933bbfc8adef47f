/*
 * Pair of nullable agreement id and version, built either empty or from both values, with
 * value-based equals and hashCode.
 */
package app.account.models;

public final class AgreementRequest {

    /**
     * On reading, Gson accepts either agreement_id or id for this field; on writing it emits
     * agreement_id.
     */
    @com.google.gson.annotations.SerializedName(alternate = {"id"}, value = "agreement_id")
    private final Integer agreementId;

    @com.google.gson.annotations.SerializedName("version")
    private final Integer version;

    public AgreementRequest() {
        this.agreementId = null;
        this.version = null;
    }

    public final Integer getAgreementId() {
        return this.agreementId;
    }

    public final Integer getVersion() {
        return this.version;
    }

    public String toString() {
        StringBuilder sb = unnamed.UiHelpers.builderOf("AgreementRequest(agreementId=");
        sb.append(this.agreementId);
        sb.append(", version=");
        return sb.append(this.version).append(')').toString();
    }

    /**
     * Either argument may be null; nothing here checks them.
     */
    public AgreementRequest(Integer agreementId, Integer version) {
        this.agreementId = agreementId;
        this.version = version;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgreementRequest)) {
            return false;
        }
        AgreementRequest agreementRequest = (AgreementRequest) obj;
        // Both ids and both versions must match, with two nulls counting as equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.agreementId, agreementRequest.agreementId) && kotlin.jvm.internal.Intrinsics.areEqual(this.version, agreementRequest.version);
    }

    public int hashCode() {
        Integer agreementId = this.agreementId;
        int versionHash = 0;
        // For agreementId 3 and version 2 the hash is 3 * 31 + 2 = 95; a null contributes 0.
        int hash = (agreementId == null ? 0 : agreementId.hashCode()) * 31;
        Integer version = this.version;
        if (version != null) {
            versionHash = version.hashCode();
        }
        return hash + versionHash;
    }
}
