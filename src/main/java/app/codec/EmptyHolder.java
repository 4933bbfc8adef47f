/*
 * Declares a final class with no fields or methods of its own.
 */
package app.codec;

public final class EmptyHolder {}
