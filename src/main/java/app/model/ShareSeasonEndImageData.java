/*
 * Root object of the season-end share image data, mapped by Gson into user info, ranking info and
 * the higher-than text. Each field is null when its key is missing from the JSON. equals and
 * hashCode delegate to the value methods of the nested ShareUserInfo and ShareRankInfo, so two
 * instances match only when every nested field matches.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import unnamed.UiHelpers;

public final class ShareSeasonEndImageData {

    /**
     * Keys must match these SerializedName strings exactly; any other spelling leaves the field
     * null.
     */
    @SerializedName("userInfo")
    private final ShareUserInfo userInfo = null;

    @SerializedName("rankingInfo")
    private final ShareRankInfo rankingInfo = null;

    @SerializedName("higherThanText")
    private final String higherThanText = null;

    public final ShareRankInfo getRankingInfo() {
        return rankingInfo;
    }

    public final String getHigherThanText() {
        return higherThanText;
    }

    public final ShareUserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public int hashCode() {
        String str = higherThanText;
        // Hashes higherThanText, userInfo and rankingInfo in that order, multiplying by 31 between
        // steps. Nulls add 0, so an instance with every field null hashes to 0.
        int hash = 31 * (str == null ? 0 : str.hashCode());
        ShareUserInfo shareUserInfo = userInfo;
        int hash2 = (hash + (shareUserInfo == null ? 0 : shareUserInfo.hashCode())) * 31;
        ShareRankInfo shareRankInfo = rankingInfo;
        return hash2 + (shareRankInfo != null ? shareRankInfo.hashCode() : 0);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareSeasonEndImageData)) {
            return false;
        }
        ShareSeasonEndImageData shareSeasonEndImageData = (ShareSeasonEndImageData) obj;
        // Compares the same three fields that hashCode folds, keeping equal objects' hashes equal.
        if (!Intrinsics.areEqual(higherThanText, shareSeasonEndImageData.higherThanText)) {
            return false;
        }
        if (!Intrinsics.areEqual(userInfo, shareSeasonEndImageData.userInfo)) {
            return false;
        }
        return Intrinsics.areEqual(rankingInfo, shareSeasonEndImageData.rankingInfo);
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so the output nests the ShareUserInfo
        // and ShareRankInfo text.
        return UiHelpers.builderOf("ShareSeasonEndImageData(higherThanText=").append(higherThanText).append(", userInfo=")
                .append(userInfo).append(", rankingInfo=").append(rankingInfo).append(')').toString();
    }

}
