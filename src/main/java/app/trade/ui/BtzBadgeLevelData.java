/*
 * Value object for one row of a badge level table: an icon resource, a name, three detail texts
 * and an optional text color. Equality, hashing and the text form all cover the same six fields,
 * so two rows built from equal values compare and hash alike. LevelTableFragment builds its rows
 * from it.
 */
package app.trade.ui;

import unnamed.UiHelpers;

public final class BtzBadgeLevelData {
    public final String badgeName;
    public final String detailSection1;
    public final String detailSection2;
    public final String detailSection3;
    public final Integer detailTextColor;
    public final int imgBadge;

    /**
     * Arguments come in the order icon, name, the three detail texts, then the color. For example,
     * the Whale row passes "10M", "" and "+0.02%" as sections one to three.
     */
    public BtzBadgeLevelData(int i, String str, String str2, String str3, String str4, Integer num) {
        this.imgBadge = i;
        this.badgeName = str;
        this.detailSection1 = str2;
        this.detailSection2 = str3;
        this.detailSection3 = str4;
        this.detailTextColor = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BtzBadgeLevelData)) {
            return false;
        }
        BtzBadgeLevelData btzBadgeLevelData = (BtzBadgeLevelData) obj;
        // The int icon is compared directly. The other fields go through Intrinsics.areEqual,
        // where two nulls count as equal and a single null does not.
        if (this.imgBadge != btzBadgeLevelData.imgBadge) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.badgeName, btzBadgeLevelData.badgeName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.detailSection1, btzBadgeLevelData.detailSection1)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.detailSection2, btzBadgeLevelData.detailSection2)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.detailSection3, btzBadgeLevelData.detailSection3)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.detailTextColor, btzBadgeLevelData.detailTextColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash builds up field by field with a factor of 31, starting from the icon.
        int i2 = this.imgBadge * 31;
        int i4 = UiHelpers.hashStep(this.badgeName, i2, 31);
        int i5 = UiHelpers.hashStep(this.detailSection1, i4, 31);
        int i6 = UiHelpers.hashStep(this.detailSection2, i5, 31);
        String str4 = this.detailSection3;
        // detailSection3 and detailTextColor are mixed in here, with a null adding 0. The color is
        // added after the final multiply by 31.
        int i7 = (i6 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Integer num = this.detailTextColor;
        return i7 + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Gives text such as BtzBadgeLevelData(imgBadge=<icon id>, badgeName=Whale,
        // detailSection1=10M, ...).
        return unnamed.UiHelpers.builderOf("BtzBadgeLevelData(imgBadge=").append(this.imgBadge)
                .append(", badgeName=").append(this.badgeName).append(", detailSection1=").append(this.detailSection1)
                .append(", detailSection2=").append(this.detailSection2).append(", detailSection3=")
                .append(this.detailSection3).append(", detailTextColor=").append(this.detailTextColor).append(')').toString();
    }
}
