/*
 * Empty final class declaring no fields or methods of its own.
 */
package app.encoding;

public final class NoOpHolder {}
