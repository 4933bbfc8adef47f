/*
 * Immutable pairing of an int scan status with PassportData. ScanState validates the status in the
 * constructor, supplies its name for toString and its hash for hashCode. equals compares the raw
 * int and the data.
 */
package app.nfc;

import kotlin.jvm.internal.Intrinsics;

import com.obderen.android.nfc.ui.ScanState;

import kyc.PassportData;

public final class PassportDocumentResult {
    public final int scanStatus;
    public final PassportData passportData;

    public PassportDocumentResult(int scanStatus, PassportData passportData) {
        // Both checks run before any field is set, so an invalid status or null data throws and no
        // object is built.
        ScanState.checkValid(scanStatus, "scanStatus");
        Intrinsics.checkNotNullParameter(passportData, "passportData");
        this.scanStatus = scanStatus;
        this.passportData = passportData;
    }

    @Override
    public String toString() {
        // Prints ScanState's name for the status instead of the raw number.
        return "PassportDocumentResult(scanStatus=" + ScanState.nameOf(this.scanStatus) + ", passportData=" + this.passportData + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PassportDocumentResult)) {
            return false;
        }
        PassportDocumentResult that = (PassportDocumentResult) other;
        if (this.scanStatus != that.scanStatus) return false;
        if (!Intrinsics.areEqual(this.passportData, that.passportData)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // ScanState.hashOf gives the status's hash; it is multiplied by 31 and passportData's hash
        // is added.
        result = ScanState.hashOf(this.scanStatus);
        result = result * 31;
        result += this.passportData.hashCode();
        return result;
    }
}
