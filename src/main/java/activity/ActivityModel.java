/*
 * Immutable, serializable description of one activity entry: up to three optional icon resource
 * ids, a product symbol, a pending flag, a request code, a required title and a list of
 * ActivityData rows. The constructor resolves defaulted arguments. Then equals, hashCode and
 * toString each cover all eight fields in declaration order, with items compared and hashed as a
 * whole list.
 */
package activity;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.UiHelpers;

public final class ActivityModel implements Serializable {
    public final Integer mediumIcon;
    public final Integer smallIcon;
    public final Integer bigIcon;
    public final String productSymbol;
    public final boolean pending;
    public final String requestCode;
    public final String title;
    public final List<ActivityData> items;

    /**
     * Bits 0x01 to 0x20 map to the first six parameters in order; title and items have no bit and
     * are always taken as passed. Example: defaultsMask 0x3F sets all three icons, productSymbol
     * and requestCode to null and forces pending to false.
     */
    public ActivityModel(Integer mediumIcon, Integer smallIcon, Integer bigIcon, String productSymbol, boolean pending, String requestCode, String title, List items, int defaultsMask) {
        Intrinsics.checkNotNullParameter(title, "title");
        // Each set bit of defaultsMask replaces the matching optional argument with its default.
        mediumIcon = (defaultsMask & 1) != 0 ? null : mediumIcon;
        smallIcon = (defaultsMask & 2) != 0 ? null : smallIcon;
        bigIcon = (defaultsMask & 4) != 0 ? null : bigIcon;
        productSymbol = (defaultsMask & 8) != 0 ? null : productSymbol;
        pending = (defaultsMask & 0x10) != 0 ? false : pending;
        requestCode = (defaultsMask & 0x20) != 0 ? null : requestCode;
        this.mediumIcon = mediumIcon;
        this.smallIcon = smallIcon;
        this.bigIcon = bigIcon;
        this.productSymbol = productSymbol;
        this.pending = pending;
        this.requestCode = requestCode;
        this.title = title;
        this.items = items;
    }

    @Override
    public final int hashCode() {
        Integer mediumIcon = this.mediumIcon;
        int requestCodeHash = 0;
        // Each nullable field adds 0 when null, then the running sum is multiplied by 31 before
        // the next field is added; pending adds 1 when true and 0 when false.
        int result = (mediumIcon == null ? 0 : mediumIcon.hashCode()) * 31;
        Integer smallIcon = this.smallIcon;
        result = (result + (smallIcon == null ? 0 : smallIcon.hashCode())) * 31;
        Integer bigIcon = this.bigIcon;
        result = (result + (bigIcon == null ? 0 : bigIcon.hashCode())) * 31;
        String productSymbol = this.productSymbol;
        result = (result + (productSymbol == null ? 0 : productSymbol.hashCode())) * 31;
        int pendingHash = this.pending ? 1 : 0;
        result = (result + pendingHash) * 31;
        String requestCode = this.requestCode;
        if (requestCode != null) {
            requestCodeHash = requestCode.hashCode();
        }
        // items contributes List.hashCode, which depends on each ActivityData hash and on element
        // order, so reordering rows changes the hash.
        return unnamed.UiHelpers.hashStep(this.title, (result + requestCodeHash) * 31, 31) + this.items.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = unnamed.UiHelpers.builderOf("ActivityModel(mediumIcon=");
        stringBuilder.append(this.mediumIcon);
        stringBuilder.append(", smallIcon=");
        stringBuilder.append(this.smallIcon);
        stringBuilder.append(", bigIcon=");
        stringBuilder.append(this.bigIcon);
        stringBuilder.append(", productSymbol=");
        stringBuilder.append(this.productSymbol);
        stringBuilder.append(", pending=");
        stringBuilder.append(this.pending);
        stringBuilder.append(", requestCode=");
        stringBuilder.append(this.requestCode);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", items=");
        // items is rendered by the list's own toString, followed by the closing parenthesis.
        return stringBuilder.append(this.items).append(')').toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActivityModel)) {
            return false;
        }
        ActivityModel other = (ActivityModel) object;
        // Two models match only when every field matches; items uses List equality, so the same
        // rows in a different order are unequal.
        return Intrinsics.areEqual(this.mediumIcon, other.mediumIcon) && Intrinsics.areEqual(this.smallIcon, other.smallIcon) && Intrinsics.areEqual(this.bigIcon, other.bigIcon) && Intrinsics.areEqual(this.productSymbol, other.productSymbol) && this.pending == other.pending && Intrinsics.areEqual(this.requestCode, other.requestCode) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.items, other.items);
    }
}
