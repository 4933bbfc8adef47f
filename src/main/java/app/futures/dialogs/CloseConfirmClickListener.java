/*
 * Confirms a close in `ClosePositionDialog`. It rounds the quantity to the step precision and
 * sends an order on the side opposite the position through the parent dialog's
 * `FuturesActionListener`. A full close also passes the IDs of the symbol's open orders whose type
 * is in `StatusConstants.orderTypes`, so they close too. The quantity comes from the
 * `Ref.DoubleRef` shared with the dialog's size listeners, so those must have set it before the
 * tap.
 */
package app.futures.dialogs;

import android.view.View;

import analytics.EventType;

import app.events.AppEventHelper;

import java.util.List;

import json.StatusConstants;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.model2.OpenOrder;
import app.model2.Position2;

import app.util.AppHelpers;

public final class CloseConfirmClickListener implements View.OnClickListener {
    public final ClosePositionDialog dialog;
    public final Ref.DoubleRef quantityToClose;
    public final int stepDigits;
    public final String side;
    public final double quantity;
    public final Position2 item;

    public CloseConfirmClickListener(ClosePositionDialog dialog, Ref.DoubleRef quantityToClose, int stepDigits, String side, double quantity, Position2 item) {
        this.dialog = dialog;
        this.quantityToClose = quantityToClose;
        this.stepDigits = stepDigits;
        this.side = side;
        this.quantity = quantity;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        AppEventHelper.logFragmentEvent(dialog, EventType.TAP, "Tapped Futures Confirm in Close Popup");
        // Rounding happens first, so the full-close test below compares the rounded value exactly
        // with `quantity`.
        quantityToClose.element = AppHelpers.roundDouble(quantityToClose.element, stepDigits);

        // Any side other than "BUY", null included, sends a "BUY" order.
        String sideToPost = Intrinsics.areEqual(side, "BUY") ? "SELL" : "BUY";
        final List<Long> idsToClose;
        // Closing the whole position also closes its TP/SL orders on the same symbol
        if (quantityToClose.element == quantity) {
            idsToClose = CollectionsKt.map(
                CollectionsKt.filter(dialog.tradeRows, openOrder -> {
                    if (Intrinsics.areEqual(openOrder.getSymbol(), item.getSymbol())) {
                        String orderType = openOrder.getType();
                        // An order with a null type is checked as "" against the set.
                        return StatusConstants.orderTypes.contains(
                            orderType != null ? orderType : ""
                        );
                    }
                    return false;
                }),
                openOrder -> {
                    Long id = openOrder.getOrderId();
                    // An order with a null ID goes into the list as 0.
                    return id != null ? id : 0L;
                }
            );
        } else {
            // A partial close passes an empty list, so no other orders are closed.
            idsToClose = CollectionsKt.emptyList();
        }
        ((FuturesActionListener) dialog.getParentDialog()).placeOrder(
            item.getSymbol(),
            sideToPost,
            String.valueOf(quantityToClose.element),
            idsToClose
        );
        // The dialog closes right after the order is handed to the parent; the order's result is
        // not awaited here.
        dialog.dismiss();
    }
}
