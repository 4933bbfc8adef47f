// Stand-in for the document-scanning SDK's (Microblink BlinkID) combined-result interface, which no
// registry serves.
package combined;

public interface CombinedResult {
    /** True once the first side of the document is scanned. */
    boolean isScanningFirstSideDone();

    /** True when the data read from both sides of the document match. */
    boolean isDocumentDataMatch();
}
