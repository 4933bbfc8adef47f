/*
 * Marker state with no data; observers react to its type alone.
 */
package app.viewstate;

public final class Idle implements ConversionState {}
