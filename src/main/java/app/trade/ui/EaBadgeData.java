/*
 * Value class holding four badge strings; three are fixed in the constructor and only
 * vipCallSupport comes from the caller. equals, hashCode and toString all cover the four fields,
 * so two instances are equal exactly when their vipCallSupport strings are equal.
 */
package app.trade.ui;

import kotlin.jvm.internal.Intrinsics;

public final class EaBadgeData {
    public final String accumulateRate;
    public final String tradingFeeDiscount;
    public final String vipCallSupport;
    public final String voteCount;

    public EaBadgeData(String vipCallSupport) {
        this.accumulateRate = "+0.05%";
        this.tradingFeeDiscount = "+5%";
        this.vipCallSupport = vipCallSupport;
        this.voteCount = "x5";
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier hash over the fields in declaration order, consistent with
        // equals.
        return (((((this.accumulateRate.hashCode() * 31) + this.tradingFeeDiscount.hashCode()) * 31) + this.vipCallSupport.hashCode()) * 31) + this.voteCount.hashCode();
    }

    @Override
    public String toString() {
        return "EABadgeData(" + "accumulateRate=" + this.accumulateRate + ", " + "tradingFeeDiscount=" + this.tradingFeeDiscount + ", " + "vipCallSupport=" + this.vipCallSupport + ", " + "voteCount=" + this.voteCount + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EaBadgeData)) {
            return false;
        }
        EaBadgeData eaBadgeData = (EaBadgeData) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to String.equals.
        if (!Intrinsics.areEqual(this.accumulateRate, eaBadgeData.accumulateRate) || !Intrinsics.areEqual(this.tradingFeeDiscount, eaBadgeData.tradingFeeDiscount) || !Intrinsics.areEqual(this.vipCallSupport, eaBadgeData.vipCallSupport) || !Intrinsics.areEqual(this.voteCount, eaBadgeData.voteCount)) {
            return false;
        }
        return true;
    }
}
