/*
 * Describes one shortcut entry from JSON with a name, a position and three optional Boolean flags.
 * Every flag is boxed, so a missing key stays null rather than false. equals, hashCode and
 * toString cover the name, position and the three flags. The constructors choose which arguments
 * apply through a bit mask.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ShortCut {

    @SerializedName("name")
    private String name = null;

    @SerializedName("position")
    private Integer position = null;

    /**
     * "new" is a Java keyword, so the field is named newItem and getNew exposes it. The
     * SerializedName keeps the JSON key "new".
     */
    @SerializedName("new")
    private Boolean newItem = null;

    @SerializedName("beta")
    private Boolean beta = null;

    @SerializedName("disabled")
    private Boolean disabled = null;
    private Integer iconResource = null;
    private Integer titleResource = null;
    public final Boolean getBeta() {
        return this.beta;
    }
    public final Boolean getDisabled() {
        return this.disabled;
    }
    public final String getName() {
        return this.name;
    }
    public final Boolean getNew() {
        return newItem;
    }
    public final Integer getPosition() {
        return this.position;
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShortCut(name=");
        sb.append(this.name);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", new=");
        sb.append(this.newItem);
        sb.append(", beta=");
        sb.append(this.beta);
        sb.append(", disabled=");
        sb.append(this.disabled);
        sb.append(')');
        return sb.toString();
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShortCut)) {
            return false;
        }
        ShortCut targetShortCut = (ShortCut) other;
        if (!Intrinsics.areEqual(this.name, targetShortCut.name)) {
            return false;
        }
        // position is a boxed Integer, so comparing it with equals rather than == keeps equality
        // independent of object identity.
        if (!Intrinsics.areEqual(this.position, targetShortCut.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newItem, targetShortCut.newItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.beta, targetShortCut.beta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.disabled, targetShortCut.disabled)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        String s = this.name;
        int hash = (s == null ? 0 : s.hashCode()) * 31;

        Integer p = this.position;
        hash = (hash + (p == null ? 0 : p.hashCode())) * 31;

        Boolean n = this.newItem;
        hash = (hash + (n == null ? 0 : n.hashCode())) * 31;

        Boolean b = this.beta;
        hash = (hash + (b == null ? 0 : b.hashCode())) * 31;

        Boolean d = this.disabled;

        return hash + (d == null ? 0 : d.hashCode());
    }

    // Bit 1 of the mask means the name argument was omitted.
    public ShortCut(String name, int i) {
        // Example: ShortCut("home", 0) keeps "home", while ShortCut("home", 1) discards it and
        // stores null. Only bit 1 is tested, so the other bits of the 31 passed by the no-argument
        // constructor have no effect here.
        name = (i & 1) != 0 ? null : name;
        this.name = name;
        // The remaining fields are reset to null whatever the mask is, which matches their
        // initializers.
        this.position = null;
        this.newItem = null;
        this.beta = null;
        this.disabled = null;
    }

    /**
     * Produces an all-null instance; Gson uses a no-argument constructor when one exists before
     * filling fields from JSON.
     */
    public ShortCut() {
        this(null, 31);
    }

}
