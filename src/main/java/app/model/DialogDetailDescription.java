/*
 * A Serializable value object pairing a label with a required value text, plus optional colours, a
 * secondary label and value, a tag, an icon string and two bold flags. The constructor's bit mask
 * lets a caller pass placeholders for optional arguments and have them stored as null. equals,
 * hashCode and toString each cover all eleven fields, so two instances with the same contents
 * compare equal and hash alike. value is the only field that can be reassigned after construction,
 * and doing so changes the result of all three.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import unnamed.UiHelpers;

public final class DialogDetailDescription implements Serializable {

    public final String label;
    public final Integer labelColor;

    public final Boolean isBold;
    public final Boolean isBoldValue;
    public final String subLabel;
    /**
     * Not final, unlike every other field, and the constructor's non-null check does not guard
     * later assignments.
     */
    public String value;

    public final Integer valueColor;

    public final String subValue;


    public final Integer subValueColor;

    public final String valueTag;

    public final String detailIcon;

    // Each set bit of mask replaces the matching optional argument with null.
    public DialogDetailDescription(String label, Integer labelColor, String value, Integer valueColor, String subValue, Integer subValueColor, String subLabel, String valueTag, String detailIcon, Boolean isBold, Boolean isBoldValue, int mask) {
        // value is the one argument checked here: a null value throws before any field is set, and
        // the mask has no bit for it, so it is always stored as given.
        Intrinsics.checkNotNullParameter(value, "value");
        // Bit 0x1 is never tested, so label is stored as passed whatever the mask says; the tested
        // bits run from 0x2 for labelColor to 0x400 for isBoldValue in parameter order, skipping
        // 0x4. Example: mask 0x30 stores null for subValue and subValueColor even if non-null
        // values were passed.
        this.label = label;
        this.labelColor = (mask & 2) != 0 ? null : labelColor;
        this.value = value;
        this.valueColor = (mask & 8) != 0 ? null : valueColor;
        this.subValue = (mask & 0x10) != 0 ? null : subValue;
        this.subValueColor = (mask & 0x20) != 0 ? null : subValueColor;
        this.subLabel = (mask & 0x40) != 0 ? null : subLabel;
        this.valueTag = (mask & 0x80) != 0 ? null : valueTag;
        this.detailIcon = (mask & 0x100) != 0 ? null : detailIcon;
        this.isBold = (mask & 0x200) != 0 ? null : isBold;
        this.isBoldValue = (mask & 0x400) != 0 ? null : isBoldValue;
    }


    /**
     * Fields are compared one by one and the first mismatch returns false; Intrinsics.areEqual
     * treats two nulls as equal, so absent optional fields on both sides still match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DialogDetailDescription)) {
            return false;
        } else {
            DialogDetailDescription model = (DialogDetailDescription)other;
            if (!Intrinsics.areEqual(this.label, model.label)) {
                return false;
            } else if (!Intrinsics.areEqual(this.labelColor, model.labelColor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.value, model.value)) {
                return false;
            } else if (!Intrinsics.areEqual(this.valueColor, model.valueColor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subValue, model.subValue)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subValueColor, model.subValueColor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subLabel, model.subLabel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.valueTag, model.valueTag)) {
                return false;
            } else if (!Intrinsics.areEqual(this.detailIcon, model.detailIcon)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isBold, model.isBold)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.isBoldValue, model.isBoldValue);
            }
        }
    }


    public int hashCode() {
        // hashCode, equals and toString all accept a null label.
        int result = this.label == null ? 0 : this.label.hashCode();
        result = result * 31 + (this.labelColor == null ? 0 : this.labelColor.hashCode());
        // value's term comes from UiHelpers.combineHash, given the running result already
        // multiplied by 31; valueColor is then added without a further multiply, so these two
        // lines cannot be reordered without changing every hash.
        result = UiHelpers.combineHash(this.value, result * 31, 31);
        result = result + (this.valueColor == null ? 0 : this.valueColor.hashCode());
        result = result * 31 + (this.subValue == null ? 0 : this.subValue.hashCode());
        result = result * 31 + (this.subValueColor == null ? 0 : this.subValueColor.hashCode());
        result = result * 31 + (this.subLabel == null ? 0 : this.subLabel.hashCode());
        result = result * 31 + (this.valueTag == null ? 0 : this.valueTag.hashCode());
        result = result * 31 + (this.detailIcon == null ? 0 : this.detailIcon.hashCode());
        result = result * 31 + (this.isBold == null ? 0 : this.isBold.hashCode());
        return result * 31 + (this.isBoldValue == null ? 0 : this.isBoldValue.hashCode());
    }


    /**
     * The printed prefix is the literal below, not the class name, so log searches must use that
     * text.
     */
    public String toString() {
        return UiHelpers.newBuilderWith("DialogDetailListDescriptionData(label=").append(this.label).append(", labelColor=").append(this.labelColor)
                .append(", value=").append(this.value).append(", valueColor=").append(this.valueColor).append(", subValue=").append(this.subValue)
                .append(", subValueColor=").append(this.subValueColor).append(", subLabel=").append(this.subLabel).append(", valueTag=").append(this.valueTag)
                .append(", detailIcon=").append(this.detailIcon).append(", isBold=").append(this.isBold).append(", isBoldValue=").append(this.isBoldValue)
                .append(')').toString();
    }
}
