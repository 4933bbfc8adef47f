/*
 * Describes a bank read from JSON (code, English name, Thai name, icon) together with a separate
 * isSelected flag that callers toggle through setSelected. The constructor leaves every field
 * null, so each getter may return null. All five fields, the flag included, take part in equals,
 * hashCode and toString.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;

public final class Bank {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    @SerializedName("name_th")
    private String nameTh;

    @SerializedName("icon")
    private String icon;

    /**
     * Boxed Boolean with three states: null until setSelected is called, then true or false.
     */
    private Boolean isSelected;

    public Bank() {
        this.code = null;
        this.name = null;
        this.nameTh = null;
        this.icon = null;
        this.isSelected = null;
    }

    public final String getCode() {
        return code;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getName() {
        return name;
    }

    public final String getNameTh() {
        return nameTh;
    }

    public final Boolean getSelected() {
        return isSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Bank))
            return false;
        Bank that = (Bank) other;
        if (!Intrinsics.areEqual(this.code, that.code))
            return false;
        if (!Intrinsics.areEqual(this.name, that.name))
            return false;
        if (!Intrinsics.areEqual(this.nameTh, that.nameTh))
            return false;
        if (!Intrinsics.areEqual(this.icon, that.icon))
            return false;
        // The selection flag counts toward equality, so a selected and an unselected copy of the
        // same bank are not equal.
        return Intrinsics.areEqual(this.isSelected, that.isSelected);
    }

    /**
     * Changing the flag also changes hashCode, so an instance held in a hash-based set or map must
     * be removed before it is toggled and added back afterwards.
     */
    public final void setSelected(Boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public final int hashCode() {
        // Each field contributes 0 when null, so a freshly built Bank hashes to 0.
        return (((((
                (this.code == null ? 0 : this.code.hashCode()) * 31 +
                        (this.name == null ? 0 : this.name.hashCode())) * 31 +
                        (this.nameTh == null ? 0 : this.nameTh.hashCode())) * 31 +
                        (this.icon == null ? 0 : this.icon.hashCode())) * 31 +
                        (this.isSelected == null ? 0 : this.isSelected.hashCode())));
    }

    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("Bank(code=").append(this.code).append(", name=").append(this.name)
                .append(", nameTh=").append(this.nameTh).append(", icon=").append(this.icon)
                .append(", isSelected=").append(this.isSelected).append(')').toString();
    }
}
