/*
 * Event with no data, set after a GetInstruments socket reply has been saved.
 */
package app.presenter;

public final class InstrumentsLoaded implements app.presenter.FeeEvent {
}
