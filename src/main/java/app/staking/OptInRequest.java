/*
 * Holds the body of an opt-in call, mapped to JSON keys by Gson annotations. It carries apUserId,
 * accountId, an amount, a config id, and start and end dates as strings. Equality and hashing
 * cover all six fields.
 */
package app.staking;


import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class OptInRequest {
    @SerializedName("apUserId")
    private int apUserId;
    @SerializedName("accountId")
    private int accountId;
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("config_id")
    private int configId;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;

    /**
     * endDate is always null after this constructor; with Gson's default settings a null field is
     * left out of the JSON.
     */
    public OptInRequest(int apUserId, int accountId, BigDecimal amount, int configId, String startDate) {
        this.apUserId = apUserId;
        this.accountId = accountId;
        this.amount = amount;
        this.configId = configId;
        this.startDate = startDate;
        this.endDate = null;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameAmount;
        boolean sameStartDate;
        boolean sameEndDate;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptInRequest)) {
            return false;
        }
        OptInRequest optInRequest = (OptInRequest) obj;
        // The cheap int comparisons run before the object comparisons, and any mismatch ends the
        // check early.
        if (this.apUserId != optInRequest.apUserId) {
            return false;
        }
        if (this.accountId != optInRequest.accountId) {
            return false;
        }
        sameAmount = Intrinsics.areEqual(this.amount, optInRequest.amount);
        if (!sameAmount) {
            return false;
        }
        if (this.configId != optInRequest.configId) {
            return false;
        }
        sameStartDate = Intrinsics.areEqual(this.startDate, optInRequest.startDate);
        if (!sameStartDate) {
            return false;
        }
        sameEndDate = Intrinsics.areEqual(this.endDate, optInRequest.endDate);
        return sameEndDate;
    }

    @Override
    public final int hashCode() {
        int startDateHash;
        // Folds fields in the same order equals checks them, multiplying by 31 between steps; for
        // example, apUserId 1 and accountId 2 give (1*31+2)*31 = 1023 before the amount is added.
        int idsHash = ((this.apUserId * 31) + this.accountId) * 31;
        int hash = ((this.amount.hashCode() + idsHash) * 31 + this.configId) * 31;
        String startDate = this.startDate;
        // A null date adds 0, matching equals, which treats two nulls as equal.
        if (startDate == null) {
            startDateHash = 0;
        } else {
            startDateHash = startDate.hashCode();
        }
        int withStartDate = (hash + startDateHash) * 31;
        String endDate = this.endDate;
        return withStartDate + (endDate != null ? endDate.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("OptInRequest(apUserId=");
        builder.append(this.apUserId);
        builder.append(", accountId=");
        builder.append(this.accountId);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(", configId=");
        builder.append(this.configId);
        builder.append(", startDate=");
        builder.append(this.startDate);
        builder.append(", endDate=");
        return builder.append(this.endDate).append(')').toString();
    }
}
