/*
 * Models two ranking conditions read from JSON: whether a season is joined, and how many more
 * trades are needed. The class offers no getters, so outside code sees the values only through
 * toString, equals and hashCode.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RankingCriteriaData {
    @SerializedName("join_season")
    private final Boolean joinSeason = null;
    @SerializedName("require_more_trades")
    private final Integer requireMoreTrades = null;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RankingCriteriaData(joinSeason=");
        sb.append(this.joinSeason);
        sb.append(", requireMoreTrades=");
        sb.append(this.requireMoreTrades);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RankingCriteriaData)) {
            return false;
        }
        RankingCriteriaData rankingCriteriaData = (RankingCriteriaData) obj;
        return Intrinsics.areEqual(this.joinSeason, rankingCriteriaData.joinSeason) && Intrinsics.areEqual(this.requireMoreTrades, rankingCriteriaData.requireMoreTrades);
    }

    @Override
    public final int hashCode() {
        Boolean bool = this.joinSeason;
        // Example: joinSeason true hashes to 1231, giving 38161, and requireMoreTrades 5 then
        // yields 38166.
        int iHashCode = (bool != null ? bool.hashCode() : 0) * 31;
        Integer num = this.requireMoreTrades;
        return iHashCode + (num != null ? num.hashCode() : 0);
    }
}
