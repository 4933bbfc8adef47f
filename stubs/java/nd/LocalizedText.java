// Stand-in for the document-scanning SDK's (Microblink BlinkID) base of its generic recognizer
// templates, which no registry serves; kept under the obfuscated name the code imports. Holds the
// native callback types that the templates hand to native code.
package nd;

public abstract class LocalizedText {
    /** Native side of a document-classifier callback. */
    public interface NativeClassifierCallback {}

    /** Native side of a dewarped-image callback. */
    public interface NativeDewarpedImageCallback {}
}
