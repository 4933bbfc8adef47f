/*
 * A Gson-mapped navigation target: page and tab strings plus optional product and instrument ids,
 * any of which may be null. The only constructor leaves every field null, and the fields are
 * private and final, so non-null values come only from reflective filling during JSON parsing.
 * Callers read the values through the four getters and must handle null for each. equals and
 * hashCode cover the same four fields.
 */
package app.model;

import unnamed.MiscHelpers;
import kotlin.jvm.internal.Intrinsics;

import unnamed.UiHelpers;

public final class PageNavigation {

    @com.google.gson.annotations.SerializedName("instrumentId")
    private final Integer instrumentId;

    @com.google.gson.annotations.SerializedName("page")
    private final String page;

    @com.google.gson.annotations.SerializedName("productId")
    private final Integer productId;

    @com.google.gson.annotations.SerializedName("tab")
    private final String tab;

    /**
     * Gson uses this no-arg constructor, so any of the four keys absent from the JSON leaves its
     * field null.
     */
    public PageNavigation() {
        this.page = null;
        this.tab = null;
        this.productId = null;
        this.instrumentId = null;
    }

    public String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("PageNavigationModel(page=")
                .append(this.page)
                .append(", tab=")
                .append(this.tab)
                .append(", productId=")
                .append(this.productId)
                .append(", instrumentId="), this.instrumentId, ')');
    }

    public Integer getInstrumentId() {
        return this.instrumentId;
    }

    public String getPage() {
        return this.page;
    }

    public Integer getProductId() {
        return this.productId;
    }

    public String getTab() {
        return this.tab;
    }

    /**
     * A 31-multiplier chain in the order page, tab, productId, instrumentId, with 0 for each null;
     * an instance with every field null hashes to 0.
     */
    public int hashCode() {
        int result = ((((((this.page == null ? 0 : this.page.hashCode()) * 31) + (this.tab == null ? 0 : this.tab.hashCode())) * 31) + (this.productId == null ? 0 : this.productId.hashCode())) * 31) + (this.instrumentId != null ? this.instrumentId.hashCode() : 0);
        return result;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof PageNavigation)) return false;
        final PageNavigation model = (PageNavigation) other;
        if (!Intrinsics.areEqual(this.page, model.page)) return false;
        if (!Intrinsics.areEqual(this.tab, model.tab)) return false;
        if (!Intrinsics.areEqual(this.productId, model.productId)) return false;
        if (!Intrinsics.areEqual(this.instrumentId, model.instrumentId)) return false;
        return true;
    }
}
