/*
 * Immutable result pairing a success flag with PassportData, with value equality and hashing over
 * both fields. The constructor rejects a null passportData, which lets hashCode call its hashCode
 * directly.
 */
package app.nfc;

import kotlin.jvm.internal.Intrinsics;

import kyc.PassportData;

public final class NFCResult {
    public final boolean success;
    public final PassportData passportData;

    @Override
    public String toString() {
        return "NFCResult(isSuccess=" + this.success + ", passportData=" + this.passportData + ')';
    }

    public NFCResult(boolean success, PassportData passportData) {
        // The check throws before any field is set, so no instance ever holds null data.
        Intrinsics.checkNotNullParameter(passportData, "passportData");
        this.success = success;
        this.passportData = passportData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NFCResult)) {
            return false;
        }
        NFCResult that = (NFCResult) other;
        if (this.success != that.success) return false;
        if (!Intrinsics.areEqual(this.passportData, that.passportData)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // A false flag seeds 0, making the hash just passportData's hash; true adds 31 to it.
        result = this.success ? 1 : 0;
        result = result * 31;
        result += this.passportData.hashCode();
        return result;
    }
}
