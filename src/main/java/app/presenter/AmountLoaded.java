/*
 * Event carrying a price, which postAmount sets on the main thread; null is not rejected.
 */
package app.presenter;

import java.math.BigDecimal;

public final class AmountLoaded implements app.presenter.FeeEvent {
    public final BigDecimal amount;

    public AmountLoaded(BigDecimal amount) {
        super();
        this.amount = amount;
    }
}
