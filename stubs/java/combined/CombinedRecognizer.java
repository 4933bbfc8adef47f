// Stand-in for the document-scanning SDK's (Microblink BlinkID) combined-recognizer interface, which
// no registry serves: a recognizer that scans both sides of a document in one scan.
package combined;

public interface CombinedRecognizer {
    CombinedResult getCombinedResult();
}
