/*
 * When a percentage radio button is checked, fills the buy/sell amount field with that share of
 * the current balance. The percentage is read from the button's label.
 */
package app.ui.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obderen.android.ui.BuySellFragment;

import java.math.BigDecimal;

public final class PercentageCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final BuySellFragment fragment;

    public PercentageCheckedListener(BuySellFragment buySellFragment) {
        this.fragment = buySellFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        BuySellFragment buySellFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buySellFragment, "this$0");
        buySellFragment.getBinding().etProduct1.requestFocus();
        // A checkedId of -1, meaning the selection was cleared, skips the fill. Focus has still
        // moved to the field, but its text stays the same.
        if (checkedId > 0) {
            RadioButton radioButton = radioGroup.findViewById(checkedId);
            TextView editText = buySellFragment.getBinding().etProduct1;
            // The percent sign is stripped and the number divided by 100. For example, 25% gives
            // 0.25, and a balance of 80 becomes 20.00 as plain text. A label that is not a number
            // throws NumberFormatException.
            double parseDouble = (Double.parseDouble(kotlin.text.StringsKt.replace(radioButton.getText().toString(), "%", "", false)) / 100);
            String amount = buySellFragment.balance.multiply(new BigDecimal(String.valueOf(parseDouble))).toPlainString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(amount, "mBalance.multiply(decima\u2026ecimal()).toPlainString()");
            editText.setText(amount);
        }
    }
}
