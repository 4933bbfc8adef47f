/*
 * Event carrying an error message; the constructor throws when the message is null.
 */
package app.deposit;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionState implements DepositUiEvent {
    public final String message;

    public ExceptionState(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        this.message = str;
    }
}
