package kyc;

/**
 * The kind of an EDocument. EDocument keeps it as an int: the constant's ordinal
 * plus one, 0 for none (NfcViewModel sets 1 for a passport).
 */
public enum DocType {
    PASSPORT,
    ID_CARD,
    OTHER;

    /** The constant's name for the stored int, "null" for 0. */
    public static String nameOf(int docType) {
        return docType == 0 ? "null" : values()[docType - 1].name();
    }

    /** The constant's hash code for the stored int (never called with 0). */
    public static int hashCodeOf(int docType) {
        return values()[docType - 1].hashCode();
    }
}
