/*
 * Wraps one TransferError in a final field and takes its equality, hashing and text form from that
 * error object.
 */
package app.event;

import app.model2.TransferError;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class TransferFundEvent {

    public final TransferError transferError;

    public TransferFundEvent(TransferError transferError) {
        this.transferError = transferError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TransferFundEvent)) {
                return false;
            }

            // areEqual treats two null errors as equal and otherwise calls TransferError.equals.
            if (!Intrinsics.areEqual(this.transferError, ((TransferFundEvent) obj).transferError)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Reusing the error's hash keeps equal events hashing alike.
        return this.transferError.hashCode();
    }

    public final String toString() {
        // The text form embeds the error's own toString.
        StringBuilder sb = unnamed.UiHelpers.builderOf("TransferFundEvent(transferError=");
        sb.append(this.transferError);
        sb.append(')');
        return sb.toString();
    }
}
