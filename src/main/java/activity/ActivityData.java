/*
 * Immutable, serializable record of one labelled value with a color resource for the value and an
 * optional sub-value and sub-label. The constructor resolves defaulted arguments before assigning
 * fields, and equals, hashCode and toString all cover the same five fields, so equal instances
 * hash alike.
 */
package activity;

import com.obderen.android.gl.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class ActivityData implements Serializable {
    public final String label;
    public final String value;
    public final int valueColor;
    public final String subValue;
    public final String subLabel;

    /**
     * label and value must be non-null, and the checks throw before any field is set. Example:
     * defaultsMask 0x0C makes valueColor R.color.white and subValue null, while the passed
     * subLabel is kept.
     */
    public ActivityData(String label, String value, int valueColor, String subValue, String subLabel, int defaultsMask) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        // Each set bit of defaultsMask replaces the matching optional argument with its default.
        valueColor = (defaultsMask & 4) != 0 ? R.color.white : valueColor;
        subValue = (defaultsMask & 8) != 0 ? null : subValue;
        subLabel = (defaultsMask & 0x10) != 0 ? null : subLabel;
        this.label = label;
        this.value = value;
        this.valueColor = valueColor;
        this.subValue = subValue;
        this.subLabel = subLabel;
    }

    @Override
    public final int hashCode() {
        int result = this.label.hashCode();
        // Fields are folded in declaration order with factor 31, and a null subValue or subLabel
        // counts as 0, so the result stays consistent with equals.
        result = ((unnamed.UiHelpers.hashStep(this.value, result * 31, 31) + this.valueColor) * 31 + (this.subValue == null ? 0 : this.subValue.hashCode())) * 31;
        int subLabelHash = this.subLabel != null ? this.subLabel.hashCode() : 0;
        return result + subLabelHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = unnamed.UiHelpers.builderOf("ActivityData(label=");
        stringBuilder.append(this.label);
        stringBuilder.append(", value=");
        stringBuilder.append(this.value);
        stringBuilder.append(", valueColor=");
        stringBuilder.append(this.valueColor);
        stringBuilder.append(", subValue=");
        stringBuilder.append(this.subValue);
        stringBuilder.append(", subLabel=");
        return unnamed.MiscHelpers.appendAndBuild(stringBuilder, this.subLabel, ')');
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActivityData)) {
            return false;
        }
        ActivityData other = (ActivityData) object;
        // valueColor is compared by value; the strings go through Intrinsics.areEqual, which
        // treats two nulls as equal.
        return Intrinsics.areEqual(this.label, other.label) && Intrinsics.areEqual(this.value, other.value) && this.valueColor == other.valueColor && Intrinsics.areEqual(this.subValue, other.subValue) && Intrinsics.areEqual(this.subLabel, other.subLabel);
    }
}
