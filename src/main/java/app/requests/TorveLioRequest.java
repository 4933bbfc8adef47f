package app.requests;

/**
 * The simulator request TorveLioViewModel keeps in its torveLioRequest field. No caller reads a
 * member of it, so it has none yet.
 */
public final class TorveLioRequest {
}
