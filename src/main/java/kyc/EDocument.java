/*
 * Combines a document type code, parsed person details, additional details and a public key into
 * one mutable holder whose equals and hashCode cover all four fields. Both constructors leave the
 * field initializers in place, so a new instance has docType 0 and null references until callers
 * assign the public fields.
 */
package kyc;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.security.PublicKey;


public final class EDocument {
    /**
     * This is a plain int; its printable name and its hash come from DocType.nameOf and
     * DocType.hashCodeOf.
     */
    public int docType = 0;
    public PassportMedia personDetails = null;
    public AdditionalPersonDetails additionalPersonDetails = null;
    public PublicKey docPublicKey = null;

    public EDocument() {
        this(0, null, null, null, 15, null);
    }

    // The arguments are ignored; the fields keep their initial values.
    public EDocument(int docType, PassportMedia personDetails, AdditionalPersonDetails additionalPersonDetails,
                     PublicKey docPublicKey, int mask, DefaultConstructorMarker marker) {
    }

    @Override
    public final String toString() {
        int docType = this.docType;
        StringBuilder sb = new StringBuilder("EDocument(docType=");
        sb.append(DocType.nameOf(docType));
        sb.append(", personDetails=");
        sb.append(this.personDetails);
        sb.append(", additionalPersonDetails=");
        sb.append(this.additionalPersonDetails);
        sb.append(", docPublicKey=");
        sb.append(this.docPublicKey);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EDocument)) {
            return false;
        }
        EDocument eDocument = (EDocument) obj;
        // docType is compared as a plain int, while the three references go through
        // Intrinsics.areEqual, which counts two nulls as equal.
        return this.docType == eDocument.docType && Intrinsics.areEqual(this.personDetails, eDocument.personDetails) && Intrinsics.areEqual(this.additionalPersonDetails, eDocument.additionalPersonDetails) && Intrinsics.areEqual(this.docPublicKey, eDocument.docPublicKey);
    }

    @Override
    public final int hashCode() {
        int docType = this.docType;
        // docType 0 adds 0 without calling DocType.hashCodeOf.
        int result = (docType == 0 ? 0 : DocType.hashCodeOf(docType)) * 31;
        PassportMedia passportMedia = this.personDetails;
        result = (result + (passportMedia == null ? 0 : passportMedia.hashCode())) * 31;
        AdditionalPersonDetails additionalPersonDetails = this.additionalPersonDetails;
        result = (result + (additionalPersonDetails == null ? 0 : additionalPersonDetails.hashCode())) * 31;
        PublicKey publicKey = this.docPublicKey;
        // A default instance hashes to 0, because docType 0 and the three null references each add
        // 0.
        return result + (publicKey != null ? publicKey.hashCode() : 0);
    }
}
