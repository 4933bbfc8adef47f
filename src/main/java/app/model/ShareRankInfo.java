/*
 * Ranking details for a share image, mapped by Gson from the keys pnl, tier, poolId and rank. All
 * four fields start null and stay null unless the JSON sets them. Equality, hash and toString use
 * all four fields in the order rank, pnl, tier, poolId, and two nulls compare equal.
 */
package app.model;

import unnamed.MiscHelpers;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import unnamed.UiHelpers;

public final class ShareRankInfo {

    /**
     * The fields are final and set to null, so only Gson's reflective assignment gives them
     * values; plain construction leaves every field null.
     */
    @SerializedName("pnl")
    private final String pnl = null;

    @SerializedName("tier")
    private final String tier = null;

    /**
     * poolId has no getter; it is read only by equals, hashCode and toString.
     */
    @SerializedName("poolId")
    private final Integer poolId = null;

    @SerializedName("rank")
    private final String rank = null;

    public final String getPnl() {
        return pnl;
    }

    public final String getRank() {
        return rank;
    }

    public final String getTier() {
        return tier;
    }

    @Override
    public int hashCode() {
        String rankValue = rank;
        int hash = (rankValue == null ? 0 : rankValue.hashCode()) * 31;

        String pnlValue = pnl;
        // Folds each field as hash * 31 plus the next field's hash, with null counting as 0. With
        // all four fields null the result is 0.
        hash = (((hash + (pnlValue == null ? 0 : pnlValue.hashCode())) * 31) + (tier == null ? 0 : tier.hashCode())) * 31;
        Integer poolIdValue = poolId;
        return hash + (poolIdValue == null ? 0 : poolIdValue.hashCode());
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareRankInfo)) {
            return false;
        }
        ShareRankInfo shareRankInfo = (ShareRankInfo) obj;
        // Fields are compared in the same order as in hashCode, so equal objects always produce
        // equal hashes.
        if (!Intrinsics.areEqual(rank, shareRankInfo.rank)) {
            return false;
        }
        if (!Intrinsics.areEqual(pnl, shareRankInfo.pnl)) {
            return false;
        }
        if (!Intrinsics.areEqual(tier, shareRankInfo.tier)) {
            return false;
        }
        return Intrinsics.areEqual(poolId, shareRankInfo.poolId);
    }

    @Override
    public String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilder("ShareRankInfo(rank=").append(rank).append(", pnl=").append(pnl)
                .append(", tier=").append(tier).append(", poolId="), poolId, ')');
    }

}
