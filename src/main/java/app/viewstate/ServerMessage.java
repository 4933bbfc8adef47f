/*
 * Holds a message text from the server; the constructor rejects null.
 */
package app.viewstate;

import kotlin.jvm.internal.Intrinsics;

public final class ServerMessage implements ConversionState {
    public final String message;

    public ServerMessage(String messageFromServer) {
        Intrinsics.checkNotNullParameter(messageFromServer, "messageFromServer");
        message = messageFromServer;
    }
}
