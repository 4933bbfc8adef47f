/*
 * Handles a pick from a close-amount fraction selector in `ClosePositionDialog`. It switches the
 * dialog from the typed size field to a read-only label and hides the keyboard. It then stores the
 * quantity to close in `quantityHolder`, which the dialog's other listeners also read, and shows
 * the percentage with its approximate value at the current futures price.
 */
package app.futures.dialogs;

import android.content.Context;
import android.view.View;

import com.obderen.android.utils.GeneralHelper;

import app.events.AppEventHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.model2.Position2;


public final class CloseAmountSelectorLambda extends Lambda implements Function1 {
    public final ClosePositionDialog dialog;
    public final Ref.DoubleRef quantityHolder;
    public final double maxFraction;
    public final Position2 item;
    public final int decimals;

    @Override
    public final Object invoke(Object o) {
        double fraction = ((Number) o).doubleValue();
        dialog.getBinding().edtSize.setVisibility(View.GONE);
        dialog.getBinding().lblSize.setVisibility(View.VISIBLE);

        Context context = dialog.requireContext();
        GeneralHelper.INSTANCE.hideKeyboard(context, dialog.getBinding().edtSize);
        AppEventHelper.logTapEvent(dialog, "Tapped Futures Amount to Close Selector");
        // The quantity scales the maximum by the picked fraction: `maxFraction` 2.0 and fraction
        // 0.5 give 1.0.
        quantityHolder.element = maxFraction * fraction;
        double price = dialog.getViewModel().getFuturePrice(item.getSymbol());
        double amountInUsdt = quantityHolder.element * price;
        // The int cast truncates, so 0.255 shows as "25%". Continuing the example, quantity 1.0 at
        // price 30000 shows about 30000, formatted to `decimals` places.
        String percentText = new StringBuilder().append((int) (fraction * 100)).append('%').toString();
        dialog.getBinding().lblSize.setText(
                new StringBuilder(percentText).append(" (\u2248")
                        .append(app.wallet.AmountFormat.formatAmount(amountInUsdt, decimals))
                        .append(" )")
                        .toString());
        return Unit.INSTANCE;
    }

    public CloseAmountSelectorLambda(ClosePositionDialog dialog, Ref.DoubleRef quantityHolder, double maxFraction, Position2 item, int decimals) {
        super(1);
        this.dialog = dialog;
        this.quantityHolder = quantityHolder;
        this.maxFraction = maxFraction;
        this.item = item;
        this.decimals = decimals;
    }
}
