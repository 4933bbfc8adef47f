/*
 * Callback contract that futures dialogs cast their host or parent to, for placing orders, setting
 * leverage, refreshing estimates, clearing the form and showing order state. `placeOrder` has an
 * empty default, so an implementer that never places orders may leave it out.
 */
package app.futures.dialogs;

import java.util.List;

import app.model2.OpenOrder;

import order.OrderParams;

public interface FuturesActionListener {
    default void placeOrder(String symbol, String side, String quantityRaw, List<Long> idsToClose) {
    }

    void updateEstimate(
            OpenOrder bid,
            OpenOrder offer,
            String bidSize,
            String offerSize,
            double bidPrice,
            double offerPrice);

    void setLeverage(String symbol, int leverage);

    void clearForm();

    void showOrderState(OrderParams order);

    /**
     * A static copy of the empty default, taking a raw `List`.
     */
    final class FuturesActionDefaults {
        // Default implementation of placeOrder does nothing
        public static void placeOrder(String symbol, String side, String quantityRaw, List idsToClose) {}
    }
}
