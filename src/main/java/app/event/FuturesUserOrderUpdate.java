/*
 * Wraps one UserDataStreamResponse in a final field and takes its equality, hashing and text form
 * from that response.
 */
package app.event;

import app.model2.UserDataStreamResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class FuturesUserOrderUpdate {

    public final UserDataStreamResponse data;

    public FuturesUserOrderUpdate(UserDataStreamResponse data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FuturesUserOrderUpdate)) {
                return false;
            }

            // areEqual treats two null responses as equal and otherwise calls the response's own
            // equals.
            if (!Intrinsics.areEqual(this.data, ((FuturesUserOrderUpdate) obj).data)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Reusing the response's hash keeps equal wrappers hashing alike, as the equals-hashCode
        // contract requires.
        return this.data.hashCode();
    }

    public final String toString() {
        StringBuilder sb = unnamed.UiHelpers.builderOf("FuturesUserOrderUpdate(data=");
        sb.append(this.data);
        sb.append(')');
        return sb.toString();
    }
}
