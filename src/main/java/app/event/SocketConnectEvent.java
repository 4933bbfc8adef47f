/*
 * Event value whose data string the constructor always sets to one literal, so every instance
 * equals every other and all of them share one hash.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class SocketConnectEvent {

    public final String data;

    public SocketConnectEvent() {
        this.data = "WEBSOCKET_CONNECTED_PUB";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SocketConnectEvent)) {
                return false;
            }

            // String content, not identity, is compared here, although every instance holds the
            // same literal.
            if (!Intrinsics.areEqual(this.data, ((SocketConnectEvent) obj).data)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        return this.data.hashCode();
    }

    public final String toString() {
        StringBuilder sb = UiHelpers.newBuilderWith("SocketConnectEvent(data=");
        return MiscHelpers.appendChar(sb, this.data, ')');
    }
}
