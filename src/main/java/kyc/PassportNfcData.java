/*
 * Carries identity data from a passport chip, serialized by Gson under the @SerializedName keys.
 * Every instance starts with all eighteen fields null, since the constructors leave the field
 * initializers in place. Values are then filled in one by one through setters. equals and hashCode
 * cover all eighteen fields in declaration order, and PassportData, which embeds this object,
 * relies on them for its own equality. Of the accessors shown, dateOfBirth alone has a getter.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class PassportNfcData {
    @SerializedName("documentType")
    private Integer documentType = null;

    @SerializedName("documentSubType")
    private String documentSubType = null;

    @SerializedName("documentNumber")
    private String documentNumber = null;

    @SerializedName("issuingAuthority")
    private String issuingAuthority = null;

    @SerializedName("documentExpiryDate")
    private String documentExpiryDate = null;

    @SerializedName("dateOfBirth")
    private String dateOfBirth = null;

    @SerializedName("gender")
    private String gender = null;

    @SerializedName("nationality")
    private String nationality = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("lastName")
    private String lastName = null;

    /**
     * Both list fields are compared and hashed element by element in order, so the same places in
     * a different order make two records unequal.
     */
    @SerializedName("placeOfBirth")
    private List<String> placeOfBirth = null;

    @SerializedName("residenceAddress")
    private List<String> residenceAddress = null;

    @SerializedName("phoneNumber")
    private String phoneNumber = null;

    @SerializedName("personalNumber")
    private String personalNumber = null;

    /**
     * The certificates are held as strings and compared with String.equals, so any difference in
     * characters, including whitespace, makes two otherwise identical records unequal.
     */
    @SerializedName("documentSigningCertificate")
    private String documentSigningCertificate = null;

    @SerializedName("countrySigningCertificate")
    private String countrySigningCertificate = null;

    @SerializedName("passportImage")
    private String passportImage = null;

    @SerializedName("signatureImage")
    private String signatureImage = null;

    public PassportNfcData() {
        // A fresh instance therefore hashes to 0 and equals any other fresh instance.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                262143, null);
    }

    // The arguments are ignored; every field starts out null.
    public PassportNfcData(Integer documentType, String documentSubType, String documentNumber, String issuingAuthority,
                           String documentExpiryDate, String dateOfBirth, String gender, String nationality,
                           String firstName, String lastName, List placeOfBirth, List residenceAddress,
                           String phoneNumber, String personalNumber, String documentSigningCertificate,
                           String countrySigningCertificate, String passportImage, String signatureImage, int mask,
                           DefaultConstructorMarker marker) {
    }

    @Override
    public final String toString() {
        // Builds the text in declaration order. The builder, the last value and the closing
        // parenthesis are handed to MiscHelpers.appendAndBuild instead of being appended in the
        // chain.
        return MiscHelpers.appendAndBuild(UiHelpers.builderOf("PassportNfcData(documentType=").append(this.documentType)
                .append(", documentSubType=").append(this.documentSubType)
                .append(", documentNumber=").append(this.documentNumber)
                .append(", issuingAuthority=").append(this.issuingAuthority)
                .append(", documentExpiryDate=").append(this.documentExpiryDate)
                .append(", dateOfBirth=").append(this.dateOfBirth)
                .append(", gender=").append(this.gender)
                .append(", nationality=").append(this.nationality)
                .append(", firstName=").append(this.firstName)
                .append(", lastName=").append(this.lastName)
                .append(", placeOfBirth=").append(this.placeOfBirth)
                .append(", residenceAddress=").append(this.residenceAddress)
                .append(", phoneNumber=").append(this.phoneNumber)
                .append(", personalNumber=").append(this.personalNumber)
                .append(", documentSigningCertificate=").append(this.documentSigningCertificate)
                .append(", countrySigningCertificate=").append(this.countrySigningCertificate)
                .append(", passportImage=").append(this.passportImage)
                .append(", signatureImage="), this.signatureImage, ')');
    }

    /**
     * Returns the string exactly as it was set, with no parsing or formatting.
     */
    public final String getDateOfBirth() {
        return this.dateOfBirth;
    }

    /**
     * Setters store the value as given, and null puts the field back in its initial state.
     */
    public final void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public final void setDocumentExpiryDate(String documentExpiryDate) {
        this.documentExpiryDate = documentExpiryDate;
    }

    public final void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public final void setDocumentSubType(String documentSubType) {
        this.documentSubType = documentSubType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PassportNfcData)) {
            return false;
        }
        PassportNfcData passportNfcData = (PassportNfcData) obj;
        // Walks all eighteen fields in declaration order and stops at the first mismatch; a null
        // matches only another null.
        return Intrinsics.areEqual(this.documentType, passportNfcData.documentType) && Intrinsics.areEqual(this.documentSubType, passportNfcData.documentSubType) && Intrinsics.areEqual(this.documentNumber, passportNfcData.documentNumber) && Intrinsics.areEqual(this.issuingAuthority, passportNfcData.issuingAuthority) && Intrinsics.areEqual(this.documentExpiryDate, passportNfcData.documentExpiryDate) && Intrinsics.areEqual(this.dateOfBirth, passportNfcData.dateOfBirth) && Intrinsics.areEqual(this.gender, passportNfcData.gender) && Intrinsics.areEqual(this.nationality, passportNfcData.nationality) && Intrinsics.areEqual(this.firstName, passportNfcData.firstName) && Intrinsics.areEqual(this.lastName, passportNfcData.lastName) && Intrinsics.areEqual(this.placeOfBirth, passportNfcData.placeOfBirth) && Intrinsics.areEqual(this.residenceAddress, passportNfcData.residenceAddress) && Intrinsics.areEqual(this.phoneNumber, passportNfcData.phoneNumber) && Intrinsics.areEqual(this.personalNumber, passportNfcData.personalNumber) && Intrinsics.areEqual(this.documentSigningCertificate, passportNfcData.documentSigningCertificate) && Intrinsics.areEqual(this.countrySigningCertificate, passportNfcData.countrySigningCertificate) && Intrinsics.areEqual(this.passportImage, passportNfcData.passportImage) && Intrinsics.areEqual(this.signatureImage, passportNfcData.signatureImage);
    }

    /**
     * Passing null marks the type as absent again, and hashCode then counts it as 0.
     */
    public final void setDocumentType(Integer documentType) {
        this.documentType = documentType;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public final int hashCode() {
        Integer documentType = this.documentType;
        // Each step adds a field's hash, or 0 for null, and multiplies by 31, ending with
        // signatureImage added without a multiply. Example: if only signatureImage is set, to "a",
        // every earlier step stays 0 and the result is "a".hashCode(), which is 97.
        int result = (documentType == null ? 0 : documentType.hashCode()) * 31;
        String documentSubType = this.documentSubType;
        result = (result + (documentSubType == null ? 0 : documentSubType.hashCode())) * 31;
        String documentNumber = this.documentNumber;
        result = (result + (documentNumber == null ? 0 : documentNumber.hashCode())) * 31;
        String issuingAuthority = this.issuingAuthority;
        result = (result + (issuingAuthority == null ? 0 : issuingAuthority.hashCode())) * 31;
        String documentExpiryDate = this.documentExpiryDate;
        result = (result + (documentExpiryDate == null ? 0 : documentExpiryDate.hashCode())) * 31;
        String dateOfBirth = this.dateOfBirth;
        result = (result + (dateOfBirth == null ? 0 : dateOfBirth.hashCode())) * 31;
        String gender = this.gender;
        result = (result + (gender == null ? 0 : gender.hashCode())) * 31;
        String nationality = this.nationality;
        result = (result + (nationality == null ? 0 : nationality.hashCode())) * 31;
        String firstName = this.firstName;
        result = (result + (firstName == null ? 0 : firstName.hashCode())) * 31;
        String lastName = this.lastName;
        result = (result + (lastName == null ? 0 : lastName.hashCode())) * 31;
        List<String> placeOfBirth = this.placeOfBirth;
        // List.hashCode depends on every element and its position, so reordering the placeOfBirth
        // entries changes the result.
        result = (result + (placeOfBirth == null ? 0 : placeOfBirth.hashCode())) * 31;
        List<String> residenceAddress = this.residenceAddress;
        result = (result + (residenceAddress == null ? 0 : residenceAddress.hashCode())) * 31;
        String phoneNumber = this.phoneNumber;
        result = (result + (phoneNumber == null ? 0 : phoneNumber.hashCode())) * 31;
        String personalNumber = this.personalNumber;
        result = (result + (personalNumber == null ? 0 : personalNumber.hashCode())) * 31;
        String documentSigningCertificate = this.documentSigningCertificate;
        result = (result + (documentSigningCertificate == null ? 0 : documentSigningCertificate.hashCode())) * 31;
        String countrySigningCertificate = this.countrySigningCertificate;
        result = (result + (countrySigningCertificate == null ? 0 : countrySigningCertificate.hashCode())) * 31;
        String passportImage = this.passportImage;
        result = (result + (passportImage == null ? 0 : passportImage.hashCode())) * 31;
        String signatureImage = this.signatureImage;
        return result + (signatureImage != null ? signatureImage.hashCode() : 0);
    }

    public final void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * This field is separate from PassportData's own passportImage, and each feeds its own class's
     * equals and hashCode.
     */
    public final void setPassportImage(String passportImage) {
        this.passportImage = passportImage;
    }

    public final void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Keeps the caller's list, not a copy. If this object is a key in a hash-based collection,
     * changing that list afterwards changes its hashCode, and lookups can then miss it.
     */
    public final void setPlaceOfBirth(List<String> placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    /**
     * Same reference rule as setPlaceOfBirth: later changes to the passed list show up in equals,
     * hashCode and toString.
     */
    public final void setResidenceAddress(List<String> residenceAddress) {
        this.residenceAddress = residenceAddress;
    }

    /**
     * Replaces the last field in the equals and hashCode order, so its hash is added without a
     * further multiply.
     */
    public final void setSignatureImage(String signatureImage) {
        this.signatureImage = signatureImage;
    }
}
