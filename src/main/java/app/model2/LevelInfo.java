/*
 * Describes one membership level as read from JSON: rates and fee discounts as BigDecimal or
 * Double, text benefits as strings, and a list of sub-level thresholds, each null when its key is
 * absent. Alongside that data it carries state that its setters change: three image ids, the
 * current-rank flag, and the selected and locked flags. Many fields can be read under two names, a
 * JSON-derived getter and a later alias, and both return the same field. equals, hashCode and
 * toString cover every field, this state included.
 */
package app.model2;

import java.math.BigDecimal;
import java.util.List;

public final class LevelInfo {
    @com.google.gson.annotations.SerializedName("accumulationRate")
    private BigDecimal accumulationRate = null;
    @com.google.gson.annotations.SerializedName("color")
    private String color = null;
    @com.google.gson.annotations.SerializedName("dedicatedVIPCallSupport")
    private String dedicatedVIPCallSupport = null;
    @com.google.gson.annotations.SerializedName("personalBroker")
    private String personalBroker = null;
    @com.google.gson.annotations.SerializedName("referralIncomeRate")
    private BigDecimal referralIncomeRate = null;
    /**
     * Null means the subLevel key was absent; getSubLevel and getThresholds hand out this same
     * list object, not a copy, cast unchecked to List<BigDecimal>.
     */
    @com.google.gson.annotations.SerializedName("subLevel")
    private List<? extends BigDecimal> subLevel = null;
    @com.google.gson.annotations.SerializedName("title")
    private String title = null;
    @com.google.gson.annotations.SerializedName("tradingFeeDiscount")
    private BigDecimal tradingFeeDiscount = null;
    /**
     * These two are Double, not BigDecimal like the other rates, so they compare through
     * Double.equals, where 0.0 and -0.0 differ and NaN matches NaN.
     */
    @com.google.gson.annotations.SerializedName("futuresFeeDiscount_maker")
    private Double futuresFeeDiscountMaker = null;
    @com.google.gson.annotations.SerializedName("futuresFeeDiscount_taker")
    private Double futuresFeeDiscountTaker = null;
    @com.google.gson.annotations.SerializedName("voteCount")
    private String voteCount = null;
    /**
     * The three image ids default to 0 unless the JSON or the setters (or their Icon aliases)
     * assign them.
     */
    @com.google.gson.annotations.SerializedName("bgImageId")
    private int bgImageId = 0;
    @com.google.gson.annotations.SerializedName("lockImageId")
    private int lockImageId = 0;
    @com.google.gson.annotations.SerializedName("egdeImageId")
    private int egdeImageId = 0;
    /**
     * markCurrentRank is the only method that changes this, and it only sets true, so once an
     * instance is marked it stays marked.
     */
    @com.google.gson.annotations.SerializedName("currentRank")
    private boolean currentRank = false;
    /**
     * setSelected and setLocked write these flags; isSelected/getSelected and isLocked/getLocked
     * read the same values.
     */
    @com.google.gson.annotations.SerializedName("isSelected")
    private boolean isSelected = false;
    @com.google.gson.annotations.SerializedName("isLocked")
    private boolean isLocked = false;

    /**
     * Lists all seventeen fields in declaration order, including the image ids and flags.
     */
    public String toString() {
        return unnamed.UiHelpers.builderOf("LevelInfo(accumulationRate=").append(this.accumulationRate).append(", color=").append(this.color).append(", dedicatedVIPCallSupport=").append(this.dedicatedVIPCallSupport).append(", personalBroker=").append(this.personalBroker).append(", referralIncomeRate=").append(this.referralIncomeRate).append(", subLevel=").append(this.subLevel).append(", title=").append(this.title).append(", tradingFeeDiscount=").append(this.tradingFeeDiscount).append(", futuresFeeDiscountMaker=").append(this.futuresFeeDiscountMaker).append(", futuresFeeDiscountTaker=").append(this.futuresFeeDiscountTaker).append(", voteCount=").append(this.voteCount).append(", bgImageId=").append(this.bgImageId).append(", lockImageId=").append(this.lockImageId).append(", egdeImageId=").append(this.egdeImageId).append(", currentRank=").append(this.currentRank).append(", isSelected=").append(this.isSelected).append(", isLocked=").append(this.isLocked).append(')').toString();
    }

    public final int getBgImageId() {
        return this.bgImageId;
    }

    public final String getColor() {
        return this.color;
    }

    public final boolean getCurrentRank() {
        return this.currentRank;
    }

    public final String getDedicatedVIPCallSupport() {
        return this.dedicatedVIPCallSupport;
    }

    public final int getEgdeImageId() {
        return this.egdeImageId;
    }

    /**
     * Compares every field in declaration order, including the image ids and the three flags, so
     * two levels parsed from identical JSON stop being equal once one of them is selected, locked,
     * marked or given different images.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LevelInfo)) {
            return false;
        }
        LevelInfo levelInfo = (LevelInfo) other;
        // Object fields use areEqual, which lets two nulls match; BigDecimal.equals also checks
        // scale, so 0.5 and 0.50 count as different here.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accumulationRate, levelInfo.accumulationRate)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.color, levelInfo.color)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dedicatedVIPCallSupport, levelInfo.dedicatedVIPCallSupport)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.personalBroker, levelInfo.personalBroker)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.referralIncomeRate, levelInfo.referralIncomeRate)) {
            return false;
        }
        // List equality is element-wise and order-sensitive, so thresholds [1, 2] and [2, 1]
        // differ, as do 1.0 and 1.00 inside them.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.subLevel, levelInfo.subLevel)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, levelInfo.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tradingFeeDiscount, levelInfo.tradingFeeDiscount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.futuresFeeDiscountMaker, levelInfo.futuresFeeDiscountMaker)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.futuresFeeDiscountTaker, levelInfo.futuresFeeDiscountTaker)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.voteCount, levelInfo.voteCount)) {
            return false;
        }
        if (this.bgImageId != levelInfo.bgImageId) {
            return false;
        }
        if (this.lockImageId != levelInfo.lockImageId) {
            return false;
        }
        if (this.egdeImageId != levelInfo.egdeImageId) {
            return false;
        }
        if (this.currentRank != levelInfo.currentRank) {
            return false;
        }
        if (this.isSelected != levelInfo.isSelected) {
            return false;
        }
        if (this.isLocked != levelInfo.isLocked) {
            return false;
        }
        return true;
    }

    public final Double getFuturesFeeDiscountMaker() {
        return this.futuresFeeDiscountMaker;
    }

    public final Double getFuturesFeeDiscountTaker() {
        return this.futuresFeeDiscountTaker;
    }

    public final int getLockImageId() {
        return this.lockImageId;
    }

    public final String getPersonalBroker() {
        return this.personalBroker;
    }

    public final BigDecimal getReferralIncomeRate() {
        return this.referralIncomeRate;
    }

    /**
     * The cast is unchecked and returns the stored list itself, so changes made through it alter
     * this instance and its hash.
     */
    public final List<BigDecimal> getSubLevel() {
        return (List<BigDecimal>) this.subLevel;
    }

    public final String getTitle() {
        return this.title;
    }

    public final BigDecimal getTradingFeeDiscount() {
        return this.tradingFeeDiscount;
    }

    public final String getVoteCount() {
        // voteCount stays as the raw JSON string; nothing here parses it to a number.
        return this.voteCount;
    }

    public final boolean isLocked() {
        return this.isLocked;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Each setter here changes a field that equals and hashCode cover, so an instance must not be
     * changed while it sits in a hash-based set or serves as a map key.
     */
    public final void setBgImageId(int i) {
        this.bgImageId = i;
    }

    /**
     * Sets currentRank to true; nothing in this class sets it back to false.
     */
    public final void markCurrentRank() {
        this.currentRank = true;
    }

    public final void setEgdeImageId(int i) {
        this.egdeImageId = i;
    }

    public final void setLockImageId(int i) {
        this.lockImageId = i;
    }

    public final void setLocked(boolean z) {
        this.isLocked = z;
    }

    public final void setSelected(boolean z) {
        this.isSelected = z;
    }

    /*
     * The names LevelFragment (updateLevelStates, bindLevel) uses for the same fields; each one
     * reads or writes the field above.
     */
    public final String getName() {
        // Returns the title field itself, so a title missing from the JSON comes back as null.
        return this.title;
    }

    /**
     * Goes through getSubLevel, so it returns the same list object with the same unchecked cast.
     */
    public final List<BigDecimal> getThresholds() {
        return getSubLevel();
    }

    public final boolean getLocked() {
        return this.isLocked;
    }

    public final boolean getSelected() {
        return this.isSelected;
    }

    public final int getIcon() {
        return this.bgImageId;
    }

    public final void setIcon(int i) {
        setBgImageId(i);
    }

    public final int getEdgeIcon() {
        return this.egdeImageId;
    }

    public final void setEdgeIcon(int i) {
        setEgdeImageId(i);
    }

    public final int getLockedIcon() {
        return this.lockImageId;
    }

    public final void setLockedIcon(int i) {
        setLockImageId(i);
    }

    /**
     * The fee aliases return the stored objects unchanged; a discount absent from the JSON reaches
     * the caller as null, not zero.
     */
    public final BigDecimal getFeeDiscount() {
        return this.tradingFeeDiscount;
    }

    public final Double getFutureMakerFee() {
        return this.futuresFeeDiscountMaker;
    }

    public final Double getFutureTakerFee() {
        return this.futuresFeeDiscountTaker;
    }

    /**
     * The level detail rows under the names LevelFragment.bindLevel reads: the bonus row shows the
     * referral income rate, the other three the level's text benefits (vote count, personal
     * broker, dedicated VIP call support), as the level layout's detail rows name them.
     */
    public final BigDecimal getBonus() {
        return this.referralIncomeRate;
    }

    public final String getRequirement() {
        return this.voteCount;
    }

    public final String getReward() {
        return this.personalBroker;
    }

    public final String getBenefit() {
        return this.dedicatedVIPCallSupport;
    }

    /**
     * Folds each field in declaration order as h = h*31 + part, with null counting as 0 and each
     * boolean as 1 or 0, covering the same seventeen fields as equals so that equal objects share
     * a hash. With every field at its default, each step adds 0 and the result is 0.
     */
    public int hashCode() {
        BigDecimal bigDecimal = this.accumulationRate;
        int i = 0;
        int hashCode = (bigDecimal == null ? 0 : bigDecimal.hashCode()) * 31;
        String str = this.color;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.dedicatedVIPCallSupport;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.personalBroker;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        BigDecimal bigDecimal2 = this.referralIncomeRate;
        int hashCode5 = (hashCode4 + (bigDecimal2 == null ? 0 : bigDecimal2.hashCode())) * 31;
        List<? extends BigDecimal> list = this.subLevel;
        int hashCode6 = (hashCode5 + (list == null ? 0 : list.hashCode())) * 31;
        String str4 = this.title;
        int hashCode7 = (hashCode6 + (str4 == null ? 0 : str4.hashCode())) * 31;
        BigDecimal bigDecimal3 = this.tradingFeeDiscount;
        int hashCode8 = (hashCode7 + (bigDecimal3 == null ? 0 : bigDecimal3.hashCode())) * 31;
        Double d = this.futuresFeeDiscountMaker;
        int hashCode9 = (hashCode8 + (d == null ? 0 : d.hashCode())) * 31;
        Double d2 = this.futuresFeeDiscountTaker;
        int hashCode10 = (hashCode9 + (d2 == null ? 0 : d2.hashCode())) * 31;
        String str5 = this.voteCount;
        if (str5 != null) {
            i = str5.hashCode();
        }
        // The int ids are added as their plain values, so bgImageId 3 adds 3 before the next
        // multiply by 31.
        int i2 = ((((((((((hashCode10 + i) * 31) + this.bgImageId) * 31) + this.lockImageId) * 31) + this.egdeImageId) * 31) + (this.currentRank ? 1 : 0)) * 31) + (this.isSelected ? 1 : 0);
        return (i2 * 31) + (this.isLocked ? 1 : 0);
    }
}
