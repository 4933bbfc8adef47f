/*
 * Single-method callback interface that hands over one picked Instrument.
 */
package app.futures2;

import app.account.model.Instrument;

public interface ItemListener {
    void onPicked(Instrument instrument);
}
