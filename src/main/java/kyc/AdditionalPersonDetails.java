/*
 * Holds optional personal details in public mutable fields, with value-style toString, equals and
 * hashCode over all fifteen fields. Both constructors start every field at null except tag, which
 * starts at 0, and callers then assign fields directly. equals and hashCode walk the fields in
 * declaration order, so when a field is added both methods need the same change.
 */
package kyc;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class AdditionalPersonDetails {
    public String custodyInformation;
    public String fullDateOfBirth;
    public String nameOfHolder;
    /**
     * The list fields keep whatever list a caller assigns, so changing that list later also
     * changes this object's equals and hashCode results.
     */
    public List<String> otherNames;
    public List<String> otherValidTDNumbers;
    public List<String> permanentAddress;
    public String personalNumber;
    public String personalSummary;
    public List<String> placeOfBirth;
    public String profession;
    /**
     * toString and hashCode read the array's contents. equals goes through Intrinsics.areEqual,
     * which falls back to the array's own equals and so compares the reference.
     */
    public byte[] proofOfCitizenship;
    public Integer tag;
    public List<Integer> tagPresenceList;
    public String telephone;
    public String title;

    public AdditionalPersonDetails() {
        // The instance this produces hashes to 0: each null field adds 0, and tag's Integer 0 also
        // hashes to 0.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
    }

    // The arguments are ignored: every field starts out null, except tag, which starts at 0.
    public AdditionalPersonDetails(String custodyInformation, String fullDateOfBirth, String nameOfHolder, List otherNames,
                                   List otherValidTDNumbers, List permanentAddress, String personalNumber,
                                   String personalSummary, List placeOfBirth, String profession, byte[] proofOfCitizenship,
                                   Integer tag, List tagPresenceList, String telephone, String title, int mask,
                                   DefaultConstructorMarker marker) {
        Integer defaultTag = 0;
        this.custodyInformation = null;
        this.fullDateOfBirth = null;
        this.nameOfHolder = null;
        this.otherNames = null;
        this.otherValidTDNumbers = null;
        this.permanentAddress = null;
        this.personalNumber = null;
        this.personalSummary = null;
        this.placeOfBirth = null;
        this.profession = null;
        this.proofOfCitizenship = null;
        this.tag = defaultTag;
        this.tagPresenceList = null;
        this.telephone = null;
        this.title = null;
    }

    @Override
    public final String toString() {
        // proofOfCitizenship goes through Arrays.toString, so the bytes print as a bracketed list
        // such as [1, 2]; lists use their own toString, and null fields print as null.
        return "AdditionalPersonDetails(custodyInformation=" + this.custodyInformation + ", fullDateOfBirth=" + this.fullDateOfBirth + ", nameOfHolder=" + this.nameOfHolder + ", otherNames=" + this.otherNames + ", otherValidTDNumbers=" + this.otherValidTDNumbers + ", permanentAddress=" + this.permanentAddress + ", personalNumber=" + this.personalNumber + ", personalSummary=" + this.personalSummary + ", placeOfBirth=" + this.placeOfBirth + ", profession=" + this.profession + ", proofOfCitizenship=" + Arrays.toString(this.proofOfCitizenship) + ", tag=" + this.tag + ", tagPresenceList=" + this.tagPresenceList + ", telephone=" + this.telephone + ", title=" + this.title + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdditionalPersonDetails)) {
            return false;
        }
        AdditionalPersonDetails additionalPersonDetails = (AdditionalPersonDetails) other;
        // Stops at the first field that differs and treats two nulls as equal. Lists compare
        // element by element in order, and the byte array compares by reference, as noted at its
        // field.
        return Intrinsics.areEqual(this.custodyInformation, additionalPersonDetails.custodyInformation) && Intrinsics.areEqual(this.fullDateOfBirth, additionalPersonDetails.fullDateOfBirth) && Intrinsics.areEqual(this.nameOfHolder, additionalPersonDetails.nameOfHolder) && Intrinsics.areEqual(this.otherNames, additionalPersonDetails.otherNames) && Intrinsics.areEqual(this.otherValidTDNumbers, additionalPersonDetails.otherValidTDNumbers) && Intrinsics.areEqual(this.permanentAddress, additionalPersonDetails.permanentAddress) && Intrinsics.areEqual(this.personalNumber, additionalPersonDetails.personalNumber) && Intrinsics.areEqual(this.personalSummary, additionalPersonDetails.personalSummary) && Intrinsics.areEqual(this.placeOfBirth, additionalPersonDetails.placeOfBirth) && Intrinsics.areEqual(this.profession, additionalPersonDetails.profession) && Intrinsics.areEqual(this.proofOfCitizenship, additionalPersonDetails.proofOfCitizenship) && Intrinsics.areEqual(this.tag, additionalPersonDetails.tag) && Intrinsics.areEqual(this.tagPresenceList, additionalPersonDetails.tagPresenceList) && Intrinsics.areEqual(this.telephone, additionalPersonDetails.telephone) && Intrinsics.areEqual(this.title, additionalPersonDetails.title);
    }

    @Override
    public final int hashCode() {
        String custodyInformation = this.custodyInformation;
        // Each step adds a field's hash, or 0 for null, and multiplies by 31; title is added last
        // with no multiply. Example: with only tag set to 1, the tag step gives (0+1)*31 = 31,
        // tagPresenceList gives 31*31 = 961, telephone gives 961*31 = 29791, and title adds 0, so
        // the result is 29791.
        int result = (custodyInformation == null ? 0 : custodyInformation.hashCode()) * 31;
        String fullDateOfBirth = this.fullDateOfBirth;
        result = (result + (fullDateOfBirth == null ? 0 : fullDateOfBirth.hashCode())) * 31;
        String nameOfHolder = this.nameOfHolder;
        result = (result + (nameOfHolder == null ? 0 : nameOfHolder.hashCode())) * 31;
        List<String> otherNames = this.otherNames;
        result = (result + (otherNames == null ? 0 : otherNames.hashCode())) * 31;
        List<String> otherValidTDNumbers = this.otherValidTDNumbers;
        result = (result + (otherValidTDNumbers == null ? 0 : otherValidTDNumbers.hashCode())) * 31;
        List<String> permanentAddress = this.permanentAddress;
        result = (result + (permanentAddress == null ? 0 : permanentAddress.hashCode())) * 31;
        String personalNumber = this.personalNumber;
        result = (result + (personalNumber == null ? 0 : personalNumber.hashCode())) * 31;
        String personalSummary = this.personalSummary;
        result = (result + (personalSummary == null ? 0 : personalSummary.hashCode())) * 31;
        List<String> placeOfBirth = this.placeOfBirth;
        result = (result + (placeOfBirth == null ? 0 : placeOfBirth.hashCode())) * 31;
        String profession = this.profession;
        result = (result + (profession == null ? 0 : profession.hashCode())) * 31;
        byte[] proofOfCitizenship = this.proofOfCitizenship;
        // Arrays.hashCode works from the byte values, so two arrays with the same content
        // contribute the same amount here.
        result = (result + (proofOfCitizenship == null ? 0 : Arrays.hashCode(proofOfCitizenship))) * 31;
        Integer tag = this.tag;
        result = (result + (tag == null ? 0 : tag.hashCode())) * 31;
        List<Integer> tagPresenceList = this.tagPresenceList;
        result = (result + (tagPresenceList == null ? 0 : tagPresenceList.hashCode())) * 31;
        String telephone = this.telephone;
        result = (result + (telephone == null ? 0 : telephone.hashCode())) * 31;
        String title = this.title;
        return result + (title != null ? title.hashCode() : 0);
    }
}
