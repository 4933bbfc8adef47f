/*
 * Holds a base fee and a list of LevelInfo entries, read from the JSON keys "baseFee" and
 * "levelsInfo". It provides value-based equals and hashCode and a labelled toString.
 */
package app.model2;


import com.google.gson.annotations.SerializedName;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

import java.util.List;

/**
 * levelsInfo has no setter and starts as an empty list. hashCode treats a null levelsInfo as 0.
 */
public final class LevelConfig {
    @SerializedName("baseFee")
    private Double baseFee;
    @SerializedName("levelsInfo")
    private List<LevelInfo> levelsInfo;

    /**
     * Levels cannot be passed in here. Because EmptyList equals any empty List, two configs built
     * here with the same fee are equal.
     */
    public LevelConfig(Double baseFee) {
        List<LevelInfo> list = EmptyList.INSTANCE;
        this.baseFee = baseFee;
        this.levelsInfo = list;
    }

    public final Double getBaseFee() {
        return this.baseFee;
    }

    public final List<LevelInfo> getLevelsInfo() {
        return this.levelsInfo;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LevelConfig)) {
            return false;
        }
        LevelConfig levelBtzConfigResponse = (LevelConfig) object;
        if (!Intrinsics.areEqual(this.baseFee, levelBtzConfigResponse.baseFee)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.levelsInfo, levelBtzConfigResponse.levelsInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Double baseFee = this.baseFee;
        // Example: baseFee null and an empty levelsInfo give 0 * 31 + 1 = 1, because an empty list
        // hashes to 1.
        return (this.levelsInfo == null ? 0 : this.levelsInfo.hashCode()) + ((baseFee == null ? 0 : baseFee.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        // The printed label reads LevelBtzConfigResponse, so log searches must use that text.
        StringBuilder builder = UiHelpers.builderOf("LevelBtzConfigResponse(baseFee=");
        builder.append(this.baseFee);
        builder.append(", levelsInfo=");
        return builder.append(this.levelsInfo).append(')').toString();
    }
}
