/*
 * Event with no data that onError sets for any IOException.
 */
package app.presenter;

public final class NetworkErrorState implements app.presenter.FeeEvent {
}
