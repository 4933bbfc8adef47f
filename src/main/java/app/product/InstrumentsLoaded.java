/*
 * UI state that carries an instruments list for instrumentsLiveData; the list is kept by
 * reference, not copied.
 */
package app.product;

import app.account.model.Instrument;

import java.util.List;

public final class InstrumentsLoaded implements ProductUiState {
    public final List<Instrument> instruments;

    public InstrumentsLoaded(List<Instrument> list) {
        this.instruments = list;
    }
}
