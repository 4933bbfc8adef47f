/*
 * Collects passport fields in a Gson-mapped holder whose JSON keys are fixed by @SerializedName.
 * The constructors fill number, expiry, image and image type, while date of issue and the NFC
 * block always start null and are set later through setters. equals and hashCode cover all six
 * fields, including the nested PassportNfcData through its own equals and hashCode.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PassportData {
    @SerializedName("passportNumber")
    private String passportNumber;

    @SerializedName("passportDateOfIssue")
    private String passportDateOfIssue;

    @SerializedName("passportDateOfExpiry")
    private String passportDateOfExpiry;

    @SerializedName("passportImage")
    private String passportImage;

    @SerializedName("passportImageType")
    private String passportImageType;

    /**
     * Held by reference, so changes made through its setters after it is attached also change this
     * object's equals and hashCode.
     */
    @SerializedName("passportNfcData")
    private PassportNfcData passportNfcData;

    public PassportData() {
        // Mask 63 has bits 1, 4, 8 and 16 set, so all four arguments, already null here, are
        // forced to null.
        this(null, null, null, null, 63);
    }

    // Kotlin callers pass the four values with no mask (every argument kept).
    public PassportData(String passportNumber, String passportDateOfExpiry, String passportImage, String passportImageType) {
        this(passportNumber, passportDateOfExpiry, passportImage, passportImageType, 0);
    }

    // A set bit in mask replaces the matching argument with null; bit 2 stands for passportDateOfIssue, which always starts null.
    public PassportData(String passportNumber, String passportDateOfExpiry, String passportImage, String passportImageType, int mask) {
        // Example: mask 8 keeps number, expiry and type but sets the image to null; mask 0 keeps
        // all four values.
        this.passportNumber = (mask & 1) != 0 ? null : passportNumber;
        this.passportDateOfIssue = null;
        this.passportDateOfExpiry = (mask & 4) != 0 ? null : passportDateOfExpiry;
        this.passportImage = (mask & 8) != 0 ? null : passportImage;
        this.passportImageType = (mask & 16) != 0 ? null : passportImageType;
        this.passportNfcData = null;
    }

    @Override
    public final String toString() {
        String passportNumber = this.passportNumber;
        String passportDateOfIssue = this.passportDateOfIssue;
        String passportDateOfExpiry = this.passportDateOfExpiry;
        String passportImage = this.passportImage;
        String passportImageType = this.passportImageType;
        PassportNfcData passportNfcData = this.passportNfcData;
        StringBuilder sb = new StringBuilder("PassportData(passportNumber=");
        sb.append(passportNumber);
        sb.append(", passportDateOfIssue=");
        sb.append(passportDateOfIssue);
        sb.append(", passportDateOfExpiry=");
        sb.append(passportDateOfExpiry);
        sb.append(", passportImage=");
        sb.append(passportImage);
        sb.append(", passportImageType=");
        sb.append(passportImageType);
        sb.append(", passportNfcData=");
        sb.append(passportNfcData);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PassportData)) {
            return false;
        }
        PassportData passportData = (PassportData) obj;
        // Two instances built from the same arguments, with no setter calls since, compare equal
        // here.
        return Intrinsics.areEqual(this.passportNumber, passportData.passportNumber) && Intrinsics.areEqual(this.passportDateOfIssue, passportData.passportDateOfIssue) && Intrinsics.areEqual(this.passportDateOfExpiry, passportData.passportDateOfExpiry) && Intrinsics.areEqual(this.passportImage, passportData.passportImage) && Intrinsics.areEqual(this.passportImageType, passportData.passportImageType) && Intrinsics.areEqual(this.passportNfcData, passportData.passportNfcData);
    }

    @Override
    public final int hashCode() {
        String passportNumber = this.passportNumber;
        // Null fields add 0, and each step multiplies by 31, following the same field order as
        // equals; an instance built with the no-argument constructor hashes to 0.
        int result = (passportNumber == null ? 0 : passportNumber.hashCode()) * 31;
        String passportDateOfIssue = this.passportDateOfIssue;
        result = (result + (passportDateOfIssue == null ? 0 : passportDateOfIssue.hashCode())) * 31;
        String passportDateOfExpiry = this.passportDateOfExpiry;
        result = (result + (passportDateOfExpiry == null ? 0 : passportDateOfExpiry.hashCode())) * 31;
        String passportImage = this.passportImage;
        result = (result + (passportImage == null ? 0 : passportImage.hashCode())) * 31;
        String passportImageType = this.passportImageType;
        result = (result + (passportImageType == null ? 0 : passportImageType.hashCode())) * 31;
        PassportNfcData passportNfcData = this.passportNfcData;
        return result + (passportNfcData != null ? passportNfcData.hashCode() : 0);
    }

    public final void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public final void setPassportDateOfIssue(String passportDateOfIssue) {
        this.passportDateOfIssue = passportDateOfIssue;
    }

    public final void setPassportDateOfExpiry(String passportDateOfExpiry) {
        this.passportDateOfExpiry = passportDateOfExpiry;
    }

    public final void setPassportImage(String passportImage) {
        this.passportImage = passportImage;
    }

    /**
     * Writes the fixed MIME type image/jpg, replacing whatever type the constructor stored.
     */
    public final void setPassportImageTypeJpg() {
        this.passportImageType = "image/jpg";
    }

    /**
     * Stores the given reference without copying it; passing null detaches the NFC block, which
     * then contributes 0 to hashCode.
     */
    public final void setPassportNfcData(PassportNfcData passportNfcData) {
        this.passportNfcData = passportNfcData;
    }
}
