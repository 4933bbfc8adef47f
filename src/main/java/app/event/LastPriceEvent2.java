/*
 * Wraps one InstrumentBinance in a final field and takes its equality, hash and text form from it.
 */
package app.event;

import app.model2.InstrumentBinance;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class LastPriceEvent2 {

    public final InstrumentBinance data;

    public LastPriceEvent2(InstrumentBinance data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LastPriceEvent2)) {
                return false;
            }

            // This comparison tolerates null, so two null instruments count as equal; otherwise
            // InstrumentBinance.equals decides.
            if (!Intrinsics.areEqual(this.data, ((LastPriceEvent2) obj).data)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Reuses the instrument's hash so that equal wrappers hash alike.
        return this.data.hashCode();
    }

    public final String toString() {
        StringBuilder sb = UiHelpers.newBuilderWith("LastPriceEvent2(data=");
        // StringBuilder.append(Object) embeds the instrument's own toString, or the text null when
        // there is no instrument.
        sb.append(this.data);
        sb.append(')');
        return sb.toString();
    }
}
