/*
 * Immutable holder for an MRZInfo and a message, with value-based equals, hashCode and toString
 * over those fields and a success flag. Its only constructor sets success to true, so every
 * instance reports success.
 */
package app.nfc;

import kotlin.jvm.internal.Intrinsics;

import org.jmrtd.lds.icao.MRZInfo;

public final class MRZInfoResult {
    public final boolean success;
    public final MRZInfo mrzInfo;
    public final String message;

    public MRZInfoResult(MRZInfo mrzInfo, String message) {
        this.mrzInfo = mrzInfo;
        this.message = message;
        // Fixed to true; no constructor here accepts a flag.
        this.success = true;
    }

    @Override
    public String toString() {
        return "MRZInfoResult(isSuccess=" + this.success + ", mrzInfo=" + this.mrzInfo + ", message=" + this.message + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MRZInfoResult)) {
            return false;
        }
        MRZInfoResult that = (MRZInfoResult) other;
        if (this.success != that.success) return false;
        // areEqual is null-safe, so two results with null mrzInfo and equal messages compare
        // equal.
        if (!Intrinsics.areEqual(this.mrzInfo, that.mrzInfo)) return false;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With success true the seed is 1, so the hash is (31 + mrzInfo's hash, or 0 if null) * 31
        // + message's hash.
        result = this.success ? 1 : 0;
        result = result * 31;
        result += (this.mrzInfo == null ? 0 : this.mrzInfo.hashCode());
        result = result * 31;
        // message must be non-null here, while mrzInfo may be null and counts as 0.
        result += this.message.hashCode();
        return result;
    }
}
