/*
 * Groups two shortcut lists read from JSON under the keys "th" and "gl", exposed through
 * getThShortCuts and getGlShortCuts. Either list stays null when its key is missing. Equality and
 * hashing go through the lists, so they depend on element order and on each ShortCut's equals and
 * hashCode.
 */
package app.model2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ShortCutData {

    @SerializedName("th")
    private List<ShortCut> th = null;

    @SerializedName("gl")
    private List<ShortCut> gl = null;

    /**
     * The stored list is returned as is, so changes a caller makes show up in this object.
     */
    public final List<ShortCut> getGlShortCuts() {
        return this.gl;
    }
    public final List<ShortCut> getThShortCuts() {
        return this.th;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShortCutData(th=");
        sb.append(this.th);
        sb.append(", gl=");
        sb.append(this.gl);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShortCutData)) {
            return false;
        }

        ShortCutData shortCutData = (ShortCutData) other;
        if (!Intrinsics.areEqual(this.th, shortCutData.th)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gl, shortCutData.gl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List<ShortCut> list = this.th;
        int hash = (list == null ? 0 : list.hashCode()) * 31;

        List<ShortCut> list2 = this.gl;

        return hash + (list2 == null ? 0 : list2.hashCode());
    }
}
