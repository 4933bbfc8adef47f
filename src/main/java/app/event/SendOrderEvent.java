/*
 * Event value pairing a sequence number with an Order; two events are equal only when both match,
 * so the same order at another sequence is a different event.
 */
package app.event;

import app.account.model.Order;
import kotlin.jvm.internal.Intrinsics;

public final class SendOrderEvent {

    public final int sequence;

    public final Order data;

    public SendOrderEvent(int sequence, Order data) {
        this.sequence = sequence;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SendOrderEvent)) {
                return false;
            }

            SendOrderEvent sendOrdEvent = (SendOrderEvent) obj;
            if (this.sequence != sendOrdEvent.sequence) {
                return false;
            }

            // areEqual lets two null orders compare equal.
            if (!Intrinsics.areEqual(this.data, sendOrdEvent.data)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // An order hash of 4 with sequence 2 gives 4 + 2*31 = 66, and the int sum wraps on
        // overflow.
        return this.data.hashCode() + (this.sequence * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SendOrderEvent(sequence=");
        sb.append(this.sequence);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(')');
        return sb.toString();
    }
}
