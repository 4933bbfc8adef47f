/*
 * Event with no data: the deposit reply held no address, or the request failed.
 */
package app.presenter;

public final class NoAddressState implements app.presenter.FeeEvent {
}
