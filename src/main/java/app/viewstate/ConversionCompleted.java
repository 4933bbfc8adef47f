package app.viewstate;

/**
 * Marker state posted when the small balances were converted (the account's products updated).
 */
public final class ConversionCompleted implements ConversionState {}
