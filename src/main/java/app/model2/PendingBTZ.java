/*
 * Maps seven BigDecimal amounts from Gson: a total and six separately keyed amounts. Each getter
 * returns its field exactly as parsed. None of them defaults or converts a missing value, and
 * nothing here checks the amounts against the total. equals, hashCode and toString cover all seven
 * fields in declaration order.
 */
package app.model2;

import unnamed.UiHelpers;
import java.math.BigDecimal;

public final class PendingBTZ {
    @com.google.gson.annotations.SerializedName("total")
    private BigDecimal total = null;

    @com.google.gson.annotations.SerializedName("referral")
    private BigDecimal referral = null;
    @com.google.gson.annotations.SerializedName("accumulation")
    private BigDecimal accumulation = null;
    @com.google.gson.annotations.SerializedName("cashback")
    private BigDecimal cashback = null;

    @com.google.gson.annotations.SerializedName("sharing_btz")
    private BigDecimal sharing_btz = null;
    @com.google.gson.annotations.SerializedName("reward_kyc")
    private BigDecimal reward_kyc = null;
    /**
     * The JSON key "freedomcard_reward" differs from the field name, and toString prints the field
     * name rewardFreedomCard.
     */
    @com.google.gson.annotations.SerializedName("freedomcard_reward")
    private BigDecimal rewardFreedomCard = null;

    public final BigDecimal getAccumulation() {
        return this.accumulation;
    }

    public final BigDecimal getCashback() {
        return this.cashback;
    }

    public final BigDecimal getReferral() {
        return this.referral;
    }

    public final BigDecimal getRewardFreedomCard() {
        return this.rewardFreedomCard;
    }

    public final BigDecimal getRewardKyc() {
        return this.reward_kyc;
    }

    public final BigDecimal getSharingBtz() {
        return this.sharing_btz;
    }

    public final BigDecimal getTotal() {
        return this.total;
    }

    @Override
    public final int hashCode() {
        // BigDecimal.hashCode depends on scale, so 1.0 and 1.00 give different hashes here. This
        // keeps hashing consistent with equals.
        int hashCode = (this.total == null ? 0 : this.total.hashCode()) * 31;
        int hashCode2 = (hashCode + (this.referral == null ? 0 : this.referral.hashCode())) * 31;
        int hashCode3 = (hashCode2 + (this.accumulation == null ? 0 : this.accumulation.hashCode())) * 31;
        int hashCode4 = (hashCode3 + (this.cashback == null ? 0 : this.cashback.hashCode())) * 31;
        int hashCode5 = (hashCode4 + (this.sharing_btz == null ? 0 : this.sharing_btz.hashCode())) * 31;
        int hashCode6 = (hashCode5 + (this.reward_kyc == null ? 0 : this.reward_kyc.hashCode())) * 31;
        return hashCode6 + (this.rewardFreedomCard == null ? 0 : this.rewardFreedomCard.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder v2 = UiHelpers.newBuilder("PendingBTZ(total=");
        v2.append(this.total);
        v2.append(", referral=");
        v2.append(this.referral);
        v2.append(", accumulation=");
        v2.append(this.accumulation);
        v2.append(", cashback=");
        v2.append(this.cashback);
        v2.append(", sharing_btz=");
        v2.append(this.sharing_btz);
        v2.append(", reward_kyc=");
        v2.append(this.reward_kyc);
        v2.append(", rewardFreedomCard=");
        v2.append(this.rewardFreedomCard);
        v2.append(')');
        return v2.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingBTZ)) {
            return false;
        }
        PendingBTZ pendingBTZ = (PendingBTZ) obj;
        // areEqual falls through to BigDecimal.equals, which also compares scale. An amount of 1.0
        // is therefore not equal to 1.00.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.total, pendingBTZ.total) && kotlin.jvm.internal.Intrinsics.areEqual(this.referral, pendingBTZ.referral) && kotlin.jvm.internal.Intrinsics.areEqual(this.accumulation, pendingBTZ.accumulation) && kotlin.jvm.internal.Intrinsics.areEqual(this.cashback, pendingBTZ.cashback) && kotlin.jvm.internal.Intrinsics.areEqual(this.sharing_btz, pendingBTZ.sharing_btz) && kotlin.jvm.internal.Intrinsics.areEqual(this.reward_kyc, pendingBTZ.reward_kyc) && kotlin.jvm.internal.Intrinsics.areEqual(this.rewardFreedomCard, pendingBTZ.rewardFreedomCard);
    }
}
