/*
 * Holds one level's configuration as read from JSON: the level number, an OMS id and a list of
 * per-product entries, each left at 0 or null when its key is absent. Getters expose the level and
 * the products, while omsId takes part only in toString, equals and hashCode.
 */
package app.model2;

import java.util.List;

public final class LevelConfigResponse {
    @com.google.gson.annotations.SerializedName("Level")
    private int level = 0;
    @com.google.gson.annotations.SerializedName("OMSId")
    private int omsId = 0;
    @com.google.gson.annotations.SerializedName("Products")
    private List<LevelConfigProduct> products = null;

    public String toString() {
        StringBuilder append = unnamed.UiHelpers.builderOf("LevelConfigResponse(level=").append(this.level).append(", omsId=").append(this.omsId).append(", products=");
        List<LevelConfigProduct> list = this.products;
        return append.append(list).append(')').toString();
    }

    public final int getLevel() {
        return this.level;
    }

    public final List<LevelConfigProduct> getProducts() {
        return this.products;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LevelConfigResponse)) {
            return false;
        }
        LevelConfigResponse levelConfigResponse = (LevelConfigResponse) other;
        // Compares the two ints first and the product lists last; the list check delegates to the
        // list's own equals, which is element by element and order-sensitive.
        if (this.level != levelConfigResponse.level) {
            return false;
        }
        if (this.omsId != levelConfigResponse.omsId) {
            return false;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.products, levelConfigResponse.products)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Example: level 2, omsId 5 and products null give ((2*31)+5)*31 + 0 = 2077.
        int i = ((this.level * 31) + this.omsId) * 31;
        List<LevelConfigProduct> list = this.products;
        return i + (list == null ? 0 : list.hashCode());
    }
}
