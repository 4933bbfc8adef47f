package app.viewstate;

/**
 * Marker state posted when the account's products were updated.
 */
public final class ProductsFetched implements ConversionState {}
