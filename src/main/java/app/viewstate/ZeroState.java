package app.viewstate;

/**
 * Marker state posted when the server accepted an address as valid.
 */
public final class ZeroState implements ConversionState {}
