/*
 * An Error subclass carrying only a message, so callers need not declare it.
 */
package wavelet.pack;

public final class ParseError extends Error {
    public ParseError(String message) { super(message); }
}
