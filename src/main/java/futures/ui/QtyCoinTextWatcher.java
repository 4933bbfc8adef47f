/*
 * Watches a quantity input and restyles the qtyCoin label to match it. Empty or null text shows
 * the symbol name in parentheses in a dimmer white; any other text shows the bare symbol name in a
 * brighter white. Only afterTextChanged does any work.
 */
package futures.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;


import app.ui.widget.ViewUtilsKt;

import com.obderen.android.gl.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class QtyCoinTextWatcher implements TextWatcher {
    public final futures.ui.FuturesTradeFragment owner;

    public QtyCoinTextWatcher(futures.ui.FuturesTradeFragment futuresTradeFragment) {
        this.owner = futuresTradeFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable is treated as empty; for example, with symbolName XYZ the label reads
        // (XYZ) in the white_80 color.
        if (editable == null || editable.length() == 0) {
            KProperty<Object>[] delegatedProperties = futures.ui.FuturesTradeFragment.delegatedProperties;
            TextView textView = this.owner.getBinding().qtyCoin;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.qtyCoin");
            ViewUtilsKt.setTextViewColor(textView, R.color.btz_color_white_80);
            this.owner.getBinding().qtyCoin.setText(new StringBuilder().append('(').append(this.owner.symbolName).append(')').toString());
            return;
        }
        KProperty<Object>[] delegatedProperties = futures.ui.FuturesTradeFragment.delegatedProperties;
        TextView textView2 = this.owner.getBinding().qtyCoin;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.qtyCoin");
        // Non-empty text switches the label to the alpha95 color and drops the parentheses, so it
        // shows just XYZ.
        ViewUtilsKt.setTextViewColor(textView2, R.color.btz_color_white_alpha95);
        this.owner.getBinding().qtyCoin.setText(this.owner.symbolName);
    }
}
