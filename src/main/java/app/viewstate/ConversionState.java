package app.viewstate;

/**
 * A state posted to the view model's state live data.
 */
public interface ConversionState {}
