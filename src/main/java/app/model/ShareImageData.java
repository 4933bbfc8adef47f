/*
 * A Gson-mapped payload of nine optional fields: two labels, an integer id, a badge, a performance
 * text, a comparison text, a numeric actual performance, a coin and a size. Instances start with
 * every field null and, because the fields are private and final, receive values only by
 * reflective filling during JSON parsing. Six getters expose the text fields label1, label2,
 * badge, performance, compared and coin. id, actualPerformance and size are reachable only through
 * equals, hashCode and toString, which all cover the nine fields in the same order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class ShareImageData {

    @com.google.gson.annotations.SerializedName("actualperformance")
    private final Double actualPerformance;

    @com.google.gson.annotations.SerializedName("badge")
    private final String badge;

    @com.google.gson.annotations.SerializedName("coin")
    private final String coin;

    @com.google.gson.annotations.SerializedName("compared")
    private final String compared;

    @com.google.gson.annotations.SerializedName("id")
    private final Integer id;

    @com.google.gson.annotations.SerializedName("label1")
    private final String label1;

    @com.google.gson.annotations.SerializedName("label2")
    private final String label2;

    @com.google.gson.annotations.SerializedName("performance")
    private final String performance;

    @com.google.gson.annotations.SerializedName("size")
    private final String size;

    /**
     * Gson calls this no-arg constructor, so a key absent from the JSON leaves its field null.
     */
    public ShareImageData() {
        this.label1 = null;
        this.label2 = null;
        this.id = null;
        this.badge = null;
        this.performance = null;
        this.compared = null;
        this.actualPerformance = null;
        this.coin = null;
        this.size = null;
    }

    /**
     * The size field and the closing parenthesis go to MiscHelpers.appendAndBuild, whose result is
     * returned as the string, as NfcCheckResult does with its message.
     */
    public String toString() {
        return MiscHelpers.appendAndBuild(unnamed.UiHelpers.builderOf("ShareImageDataModel(label1=")
                .append(this.label1)
                .append(", label2=")
                .append(this.label2)
                .append(", id=")
                .append(this.id)
                .append(", badge=")
                .append(this.badge)
                .append(", performance=")
                .append(this.performance)
                .append(", compared=")
                .append(this.compared)
                .append(", actualPerformance=")
                .append(this.actualPerformance)
                .append(", coin=")
                .append(this.coin)
                .append(", size="), this.size, ')');
    }

    /**
     * The 31-multiplier chain runs label1, label2, id, badge, performance, compared,
     * actualPerformance, coin, size, with 0 for each null, so the default instance hashes to 0.
     * actualPerformance contributes Double.hashCode, so 0.0 and -0.0 give different terms.
     */
    public int hashCode() {
        int i = 0;
        int i2 = (((((((((((((((this.label1 == null ? 0 : this.label1.hashCode()) * 31) + (this.label2 == null ? 0 : this.label2.hashCode())) * 31) + (this.id == null ? 0 : this.id.hashCode())) * 31) + (this.badge == null ? 0 : this.badge.hashCode())) * 31) + (this.performance == null ? 0 : this.performance.hashCode())) * 31) + (this.compared == null ? 0 : this.compared.hashCode())) * 31) + (this.actualPerformance == null ? 0 : this.actualPerformance.hashCode())) * 31) + (this.coin == null ? 0 : this.coin.hashCode())) * 31;
        if (this.size != null) {
            i = this.size.hashCode();
        }
        return i2 + i;
    }

    /**
     * actualPerformance is compared with Double.equals through Intrinsics.areEqual, so NaN equals
     * NaN and 0.0 differs from -0.0, consistent with hashCode.
     */
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ShareImageData)) return false;
        final ShareImageData model = (ShareImageData) other;
        if (!Intrinsics.areEqual(this.label1, model.label1)) return false;
        if (!Intrinsics.areEqual(this.label2, model.label2)) return false;
        if (!Intrinsics.areEqual(this.id, model.id)) return false;
        if (!Intrinsics.areEqual(this.badge, model.badge)) return false;
        if (!Intrinsics.areEqual(this.performance, model.performance)) return false;
        if (!Intrinsics.areEqual(this.compared, model.compared)) return false;
        if (!Intrinsics.areEqual(this.actualPerformance, model.actualPerformance)) return false;
        if (!Intrinsics.areEqual(this.coin, model.coin)) return false;
        if (!Intrinsics.areEqual(this.size, model.size)) return false;
        return true;
    }

    public String getBadge() {
        return this.badge;
    }

    public String getCoin() {
        return this.coin;
    }

    public String getCompared() {
        return this.compared;
    }

    public String getLabel1() {
        return this.label1;
    }

    public String getLabel2() {
        return this.label2;
    }

    public String getPerformance() {
        return this.performance;
    }
}
