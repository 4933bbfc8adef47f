/*
 * Empty marker state, posted when a request's answer arrives and before the state that carries the
 * outcome.
 */
package app.viewstate;

public final class LoadingDismissed implements ConversionState {
}
