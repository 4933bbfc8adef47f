/*
 * Wraps one MarkPrice in a final field and takes its equality, hashing and text form from it.
 */
package app.event;

import app.model2.MarkPrice;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class SingleMarkPriceEvent {

    public final MarkPrice data;

    public SingleMarkPriceEvent(MarkPrice data) {
        this.data = data;
    }

    /**
     * Overrides Object.equals through its matching signature; areEqual treats two null prices as
     * equal and otherwise defers to MarkPrice.equals.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SingleMarkPriceEvent)) {
                return false;
            }

            SingleMarkPriceEvent singleMarkPriceEvent = (SingleMarkPriceEvent) obj;
            if (!Intrinsics.areEqual(this.data, singleMarkPriceEvent.data)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Reuses the price's hash so that equal wrappers hash alike.
        return this.data.hashCode();
    }

    public final String toString() {
        StringBuilder sb = unnamed.UiHelpers.builderOf("SingleMarkPriceEvent(data=");
        sb.append(this.data);
        sb.append(')');
        return sb.toString();
    }
}
