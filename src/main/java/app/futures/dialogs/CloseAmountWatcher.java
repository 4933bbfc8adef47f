/*
 * Watches the typed close amount in `ClosePositionDialog`, which is entered as a value at the
 * futures price. It turns the amount into a quantity in the shared `quantityHolder` and clamps any
 * input above `price * maxRatio`. The dialog's `pending` flag lets the watcher tell its own
 * clamping edit apart from user typing.
 */
package app.futures.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.model2.Position2;

public final class CloseAmountWatcher implements TextWatcher {
    public final ClosePositionDialog dialog;
    public final Position2 item;
    public final double maxRatio;
    public final int decimals;
    public final Ref.DoubleRef quantityHolder;

    @Override
    public final void afterTextChanged(Editable s) {
        double price = dialog.getViewModel().getFuturePrice(item.getSymbol());
        Double parsed = StringsKt.toDoubleOrNull(String.valueOf(s));
        // Empty or unparsable text counts as 0, which sets the quantity to 0.
        double size = parsed != null ? parsed : 0.0;
        // For example, price 100 and `maxRatio` 0.5 allow at most 50.
        double max = price * maxRatio;

        // Skip the change caused by clamping the text to the maximum
        if (dialog.pending) {
            dialog.pending = false;
        } else if (size > max) {
            // The flag is set before `setText`, because `setText` calls this watcher again right
            // away. The nested call clears the flag and skips the clamp check.
            dialog.pending = true;
            String maxAmountString = app.wallet.AmountFormat.formatAmount(max, decimals);
            dialog.getBinding().edtSize.setText(maxAmountString);
            dialog.getBinding().edtSize.setSelection(maxAmountString.length());
            // The nested call has already set the quantity from the clamped text.
            return;
        }

        // A typed 25 at price 100 gives a quantity of 0.25.
        quantityHolder.element = size / price;
    }

    public CloseAmountWatcher(ClosePositionDialog dialog, Position2 item, double maxRatio, int decimals, Ref.DoubleRef quantityHolder) {
        this.dialog = dialog;
        this.item = item;
        this.maxRatio = maxRatio;
        this.decimals = decimals;
        this.quantityHolder = quantityHolder;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
