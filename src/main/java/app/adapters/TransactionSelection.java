/*
 * Holds one selected country that callers can read and replace.
 */
package app.adapters;

import app.model2.Country;

public interface TransactionSelection {
    Country getItem();

    void setItem(Country item);
}
