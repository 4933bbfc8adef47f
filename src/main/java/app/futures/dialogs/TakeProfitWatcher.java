/*
 * Recomputes the estimated take-profit PnL in `AdjustTpSlDialog` on every edit of the take-profit
 * price. It uses the position's entry price and amount, then changes the `tpUsdt` label color
 * depending on whether the field is empty. It mirrors `StopLossWatcher` but uses the take-profit
 * views and passes true as the last `updatePnlText` argument.
 */
package app.futures.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import com.obderen.android.gl.R;

import app.events.AppEventHelper;
import app.model2.Position2;
import app.ui.widget.FormatUtilsKt;
import app.ui.widget.ViewUtilsKt;

public final class TakeProfitWatcher implements TextWatcher {
    public final AdjustTpSlDialog fragment;
    public final Position2 item;

    @Override
    public final void afterTextChanged(Editable s) {
        AppEventHelper.logTapEvent(fragment, "Changed Futures TP Price");
        // Like the stop-loss watcher, it parses the entry price and amount again on each edit and
        // reuses the dialog's price decimals for formatting.
        AdjustTpSlDialog.updatePnlText(
                fragment,
                fragment.getBinding().lblEstTPPNL,
                fragment.getBinding().edtTakeProfit,
                FormatUtilsKt.parseNumberOrZero(item.getEntryPrice()),
                FormatUtilsKt.parseNumberOrZero(item.getPositionAmt()),
                fragment.decForPrice,
                true);

        // A null or empty field gets the `white_80` color, and any text at all gets
        // `white_alpha95`, even text that does not parse.
        if (s == null || s.length() == 0) {
            ViewUtilsKt.setTextViewColor(fragment.getBinding().tpUsdt, R.color.btz_color_white_80);
        } else {
            ViewUtilsKt.setTextViewColor(fragment.getBinding().tpUsdt, R.color.btz_color_white_alpha95);
        }
    }

    public TakeProfitWatcher(AdjustTpSlDialog fragment, Position2 item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
