/*
 * Recomputes the estimated stop-loss PnL in `AdjustTpSlDialog` on every edit of the stop-loss
 * price. It uses the position's entry price and amount, then changes the `slUsdt` label color
 * depending on whether the field is empty. `TakeProfitWatcher` does the same for take-profit, and
 * the two differ only in their views and the final flag passed to `updatePnlText`.
 */
package app.futures.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import com.obderen.android.gl.R;

import app.events.AppEventHelper;
import app.model2.Position2;
import app.ui.widget.FormatUtilsKt;
import app.ui.widget.ViewUtilsKt;

public final class StopLossWatcher implements TextWatcher {
    public final AdjustTpSlDialog fragment;
    public final Position2 item;

    @Override
    public final void afterTextChanged(Editable s) {
        AppEventHelper.logTapEvent(fragment, "Changed Futures SL Price");
        // The last argument is false here and true in the take-profit watcher. The entry price and
        // amount are parsed again on each edit, so values that change on `item` are picked up.
        AdjustTpSlDialog.updatePnlText(
                fragment,
                fragment.getBinding().lblEstSLPNL,
                fragment.getBinding().edtStopLoss,
                FormatUtilsKt.parseNumberOrZero(item.getEntryPrice()),
                FormatUtilsKt.parseNumberOrZero(item.getPositionAmt()),
                fragment.decForPrice,
                false);

        // A null or empty field gets the `white_80` color, and any text at all gets
        // `white_alpha95`, even text that is not a valid number.
        if (s == null || s.length() == 0) {
            ViewUtilsKt.setTextViewColor(fragment.getBinding().slUsdt, R.color.btz_color_white_80);
        } else {
            ViewUtilsKt.setTextViewColor(fragment.getBinding().slUsdt, R.color.btz_color_white_alpha95);
        }
    }

    public StopLossWatcher(AdjustTpSlDialog fragment, Position2 item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
