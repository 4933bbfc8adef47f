/*
 * Holds an opt-in reply that Gson fills from JSON. It has a result flag and error text, numeric
 * identifiers, decimal amounts, a long timestamp, dates and a rate kept as strings, and an active
 * flag stored as an int. Only result and error have getters, so callers read the outcome through
 * those two. The other fields are reached only through equals, hashCode and toString, which each
 * cover every field in the same order.
 */
package app.staking;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class OptInResponse {
	/**
	 * Boxed, so a reply without the result key leaves this null rather than false, and callers
	 * must handle three states.
	 */
	@SerializedName("result")
    private Boolean result = null;
    @SerializedName("error")
    private String error = null;
    /**
     * A missing numeric key leaves the primitive at 0, and equals and hashCode cannot tell that
     * apart from an explicit zero in the JSON.
     */
    @SerializedName("id")
    private int id = 0;
    @SerializedName("account_id")
    private int accountId = 0;
    @SerializedName("ap_user_id")
    private int apUserId = 0;
    @SerializedName("stk_account_id")
    private int stakingAccountId = 0;
    /**
     * BigDecimal keeps the decimal digits exactly. Its equals also compares scale, so an amount of
     * 1.0 against 1.00 makes two responses unequal.
     */
    @SerializedName("amount")
    private BigDecimal amount = null;
    @SerializedName("term_config_id")
    private int configId = 0;
    @SerializedName("interest")
    private BigDecimal interest = null;
    @SerializedName("total_amount")
    private BigDecimal totalAmount = null;
    @SerializedName("transaction_id")
    private int transactionId = 0;
    @SerializedName("ref_id")
    private int referenceId = 0;
    @SerializedName("timestamp")
    private long timestamp = 0;
    @SerializedName("product_id")
    private int productId = 0;
    @SerializedName("ref_type")
    private String referenceType = null;
    /**
     * Start and end dates stay as the raw JSON strings, so they compare as text rather than as
     * parsed times.
     */
    @SerializedName("start_date")
    private String starDate = null;
    @SerializedName("end_date")
    private String endDate = null;
    @SerializedName("active")
    private int active = 0;
    @SerializedName("interest_rate")
    private String interestRate = null;
    @SerializedName("status")
    private String status = null;

	public final String getError() {
		return error;
	}
	public final Boolean getResult() {
		return result;
	}

    @Override
    public final int hashCode() {
        // Null objects add 0 and int fields add their own value, each after multiplying by 31.
        // Swapping two fields in this chain changes the result even when the values match.
        int hash = result == null ? 0 : result.hashCode();
        hash = hash * 31 + (error == null ? 0 : error.hashCode());
        hash = hash * 31 + id;
        hash = hash * 31 + accountId;
        hash = hash * 31 + apUserId;
        hash = hash * 31 + stakingAccountId;
        hash = hash * 31 + (amount == null ? 0 : amount.hashCode());
        hash = hash * 31 + configId;
        hash = hash * 31 + (interest == null ? 0 : interest.hashCode());
        hash = hash * 31 + (totalAmount == null ? 0 : totalAmount.hashCode());
        hash = hash * 31 + transactionId;
        hash = hash * 31 + referenceId;
        // Folds the long into an int the way Long.hashCode does. For timestamp 0x100000005, the
        // high word 1 XORed into the low word 5 gives 4.
        hash = hash * 31 + (int) (timestamp ^ (timestamp >>> 32));
        hash = hash * 31 + productId;
        hash = hash * 31 + (referenceType == null ? 0 : referenceType.hashCode());
        hash = hash * 31 + (starDate == null ? 0 : starDate.hashCode());
        hash = hash * 31 + (endDate == null ? 0 : endDate.hashCode());
        hash = hash * 31 + active;
        hash = hash * 31 + (interestRate == null ? 0 : interestRate.hashCode());
        return hash * 31 + (status == null ? 0 : status.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("OptInResponse(result=").append(result).append(", error=").append(error)
                .append(", id=").append(id).append(", accountId=").append(accountId).append(", apUserId=")
                .append(apUserId).append(", stakingAccountId=").append(stakingAccountId).append(", amount=")
                .append(amount).append(", configId=").append(configId).append(", interest=").append(interest)
                .append(", totalAmount=").append(totalAmount).append(", transactionId=").append(transactionId)
                .append(", referenceId=").append(referenceId).append(", timestamp=").append(timestamp)
                .append(", productId=").append(productId).append(", referenceType=").append(referenceType)
                .append(", starDate=").append(starDate).append(", endDate=").append(endDate).append(", active=")
                .append(active).append(", interestRate=").append(interestRate).append(", status=")
                .append(status).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OptInResponse)) {
            return false;
        }
        OptInResponse other = (OptInResponse) o;
        // Reference fields go through Intrinsics.areEqual, where two nulls are equal, and
        // primitives use !=. The first mismatch returns false without checking the remaining
        // fields.
        if (!Intrinsics.areEqual(result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(error, other.error)) {
            return false;
        }
        if (id != other.id) {
            return false;
        }
        if (accountId != other.accountId) {
            return false;
        }
        if (apUserId != other.apUserId) {
            return false;
        }
        if (stakingAccountId != other.stakingAccountId) {
            return false;
        }
        if (!Intrinsics.areEqual(amount, other.amount)) {
            return false;
        }
        if (configId != other.configId) {
            return false;
        }
        if (!Intrinsics.areEqual(interest, other.interest)) {
            return false;
        }
        if (!Intrinsics.areEqual(totalAmount, other.totalAmount)) {
            return false;
        }
        if (transactionId != other.transactionId) {
            return false;
        }
        if (referenceId != other.referenceId) {
            return false;
        }
        if (timestamp != other.timestamp) {
            return false;
        }
        if (productId != other.productId) {
            return false;
        }
        if (!Intrinsics.areEqual(referenceType, other.referenceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(starDate, other.starDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(endDate, other.endDate)) {
            return false;
        }
        if (active != other.active) {
            return false;
        }
        if (!Intrinsics.areEqual(interestRate, other.interestRate)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, other.status)) {
            return false;
        }
        return true;
    }
}
