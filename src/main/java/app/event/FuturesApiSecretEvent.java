/*
 * Event value carrying a pair of strings and an account id for a futures transfer; equality,
 * hashing and the text form all cover both fields, and the pair's content, not its identity,
 * decides equality.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import unnamed.UiHelpers;

public final class FuturesApiSecretEvent {

    public final Pair<String, String> apiSecret;
    public final int futuresAccountIdTransfer;

    public FuturesApiSecretEvent(Pair<String, String> apiSecret, int futuresAccountIDTransfer) {
        this.apiSecret = apiSecret;
        this.futuresAccountIdTransfer = futuresAccountIDTransfer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FuturesApiSecretEvent)) {
                return false;
            }

            FuturesApiSecretEvent futuresApiSecretEvent = (FuturesApiSecretEvent) obj;
            // Intrinsics.areEqual tolerates null, so two null pairs count as equal; otherwise
            // Pair.equals compares both components.
            if (!Intrinsics.areEqual(this.apiSecret, futuresApiSecretEvent.apiSecret)) {
                return false;
            }

            if (this.futuresAccountIdTransfer != futuresApiSecretEvent.futuresAccountIdTransfer) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // A pair hash of 5 with account id 7 gives 5*31 + 7 = 162, and the sum wraps on int
        // overflow.
        return (this.apiSecret.hashCode() * 31) + this.futuresAccountIdTransfer;
    }

    public final String toString() {
        StringBuilder sb = unnamed.UiHelpers.builderOf("FuturesApiSecretEvent(apiSecret=");
        sb.append(this.apiSecret);
        sb.append(", futuresAccountIDTransfer=");
        return sb.append(this.futuresAccountIdTransfer).append(')').toString();
    }
}
