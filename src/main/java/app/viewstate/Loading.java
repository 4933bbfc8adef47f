/*
 * Marker state with no data; observers react to its type alone.
 */
package app.viewstate;

public final class Loading implements ConversionState {}
