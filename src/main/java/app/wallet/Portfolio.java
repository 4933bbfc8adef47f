/*
 * Holds a portfolio's balance estimate and fiat estimate, both as strings, and the list of assets
 * that make it up. equals compares the two strings and then the list. The list comparison uses
 * each Asset's equals, element by element and in order.
 */
package app.wallet;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.UiHelpers;

public final class Portfolio {

    private final List<Asset> assetAllocation;
    private final String balanceEstimate;
    private final String balanceEstimateInFiat;

    public Portfolio(String balanceEstimate, String balanceEstimateInFiat, List<Asset> assetAllocation) {
        this.balanceEstimate = balanceEstimate;
        this.balanceEstimateInFiat = balanceEstimateInFiat;
        // The list reference is stored as given, so later changes made through the caller's
        // reference show up here and in equals and hashCode.
        this.assetAllocation = assetAllocation;
    }

    public int hashCode() {
        // Folds as (balanceEstimate*31 + fiat)*31 + list hash. For example, hashes 2 and 3 with a
        // list hash of 4 give (2*31+3)*31+4 = 2019. All three fields must be non-null for this to
        // work.
        return this.assetAllocation.hashCode() + ((this.balanceEstimateInFiat.hashCode() + this.balanceEstimate.hashCode() * 31) * 31);
    }

    public String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("Portfolio(balanceEstimate=");
        builder.append(this.balanceEstimate);
        builder.append(", balanceEstimateInFiat=");
        builder.append(this.balanceEstimateInFiat);
        builder.append(", assetAllocation=");
        // The list prints through its own toString, which in turn uses each Asset's toString.
        return builder.append(this.assetAllocation).append(')').toString();
    }

    public final List<Asset> getAssetAllocation() {
        return this.assetAllocation;
    }

    public final String getBalanceEstimate() {
        return this.balanceEstimate;
    }

    public final String getBalanceEstimateInFiat() {
        return this.balanceEstimateInFiat;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Portfolio)) {
            return false;
        }
        Portfolio portfolio = (Portfolio) obj;
        if (!Intrinsics.areEqual(this.balanceEstimate, portfolio.balanceEstimate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.balanceEstimateInFiat, portfolio.balanceEstimateInFiat)) {
            return false;
        }
        return Intrinsics.areEqual(this.assetAllocation, portfolio.assetAllocation);
    }
}
