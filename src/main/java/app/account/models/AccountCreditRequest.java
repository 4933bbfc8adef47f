/*
 * Immutable request body holding an account id, with omsId fixed at 1 by its constructor; Gson
 * maps the two fields to the JSON keys OMSId and AccountId, and equals and hashCode compare both
 * ints.
 */
package app.account.models;

public final class AccountCreditRequest {

    @com.google.gson.annotations.SerializedName("OMSId")
    private final int omsId;

    @com.google.gson.annotations.SerializedName("AccountId")
    private final int accountId;

    public AccountCreditRequest(int accountId) {
        this.omsId = 1;
        this.accountId = accountId;
    }

    @Override
    public String toString() {
        StringBuilder sb = unnamed.UiHelpers.builderOf("AccountCreditRequest(omsId=");
        sb.append(this.omsId);
        sb.append(", accountId=");
        return sb.append(this.accountId).append(')').toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountCreditRequest)) {
            return false;
        }
        AccountCreditRequest accountCreditRequest = (AccountCreditRequest) obj;
        if (this.omsId != accountCreditRequest.omsId) {
            return false;
        }
        return this.accountId == accountCreditRequest.accountId;
    }

    @Override
    public int hashCode() {
        // With omsId 1 from the constructor the hash is 31 plus accountId, so accountId 5 gives
        // 36.
        return (this.omsId * 31) + this.accountId;
    }
}
