/*
 * Outcome of registerAgreement or registerSimulator as posted to registerResultData: a success
 * flag plus the message to show, compared by value on both fields.
 */
package app.torvelio;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterTorveLioResult {
    public final boolean isSuccess;
    public final String message;

    public RegisterTorveLioResult(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegisterTorveLioResult)) {
            return false;
        }
        RegisterTorveLioResult registerTorveLioResult = (RegisterTorveLioResult) other;
        if (isSuccess != registerTorveLioResult.isSuccess) {
            return false;
        }
        return Intrinsics.areEqual(message, registerTorveLioResult.message);
    }

    @Override
    public int hashCode() {
        // The hash is the message hash plus 31 when isSuccess is true, which is consistent with
        // equals comparing the same two fields.
        return message.hashCode() + (isSuccess ? 1 : 0) * 31;
    }

    @Override
    public String toString() {
        return "RegisterTorveLioResult(isSuccess=" + isSuccess + ", message=" + message + ')';
    }
}
