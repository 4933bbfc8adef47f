/*
 * Holds a message string for observers; the constructor rejects null.
 */
package app.viewstate;

import kotlin.jvm.internal.Intrinsics;

public final class MessageState implements ConversionState {
    public final String message;

    public MessageState(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }
}
