/*
 * Reacts to a new amount string from a trade text field. It restyles the unit label, parses the
 * string into the field's current amount, and notifies the amount listener unless the change came
 * from user input. It then tints the subtract icon by whether the amount is zero.
 */
package app.ui.binding2;

import android.widget.ImageView;
import android.widget.TextView;

import com.obderen.android.module.future.ui.customview.ObderenTradeTextField;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.widget.ViewUtilsKt;

import kotlin.Unit;

public final class TradeAmountBinder extends Lambda implements kotlin.jvm.functions.Function1 {

    public final ObderenTradeTextField fieldView;

    public TradeAmountBinder(final ObderenTradeTextField field) {
        super(1);
        fieldView = field;
    }

    @Override
    public final Object invoke(final Object o) {
        final String it = (String) o;
        final ObderenTradeTextField field;
        double amount;

        Intrinsics.checkNotNullParameter(it, "it");

        field = fieldView;

        // An empty string shows the unit in parentheses with the white_80 color and sets the
        // amount to zero; any other text shows the plain unit in white_alpha95.
        if (it.length() == 0) {
            final TextView text = (TextView) fieldView.binding.textUnit;

            Intrinsics.checkNotNullExpressionValue(
                    text,
                    "binding.textUnit"
            );
            ViewUtilsKt.setTextViewColor(
                    text,
                    com.obderen.android.gl.R.color.btz_color_white_80
            );
            ((TextView) fieldView.binding.textUnit).setText(" (USDT)");
            amount = 0.0D;
        } else {
            final TextView text = (TextView) fieldView.binding.textUnit;

            Intrinsics.checkNotNullExpressionValue(
                    text,
                    "binding.textUnit"
            );
            ViewUtilsKt.setTextViewColor(
                    text,
                    com.obderen.android.gl.R.color.btz_color_white_alpha95
            );
            ((TextView) fieldView.binding.textUnit).setText(" USDT");
            final Double doubleOrNull = kotlin.text.StringsKt.toDoubleOrNull(it);

            // Text that does not parse as a double, such as "abc" or "1,5", counts as 0.0, while
            // "12.5" gives 12.5.
            amount =
                    doubleOrNull != null ? doubleOrNull.doubleValue() : 0.0D;
        }

        // The amount is stored before the listener runs, so the listener receives the freshly
        // parsed value through currentAmount.
        field.currentAmount = amount;

        // isUserInput acts as a one-shot flag: when set, it suppresses the listener for this call
        // only and is cleared, so a later change is notified unless the flag is set again.
        if (fieldView.isUserInput) {
            fieldView.isUserInput = false;
        } else {
            fieldView.amountChangedListener.invoke(fieldView.currentAmount);
        }

        // The tint follows the parsed amount, not the text: "0" and "abc" both give 0.0 and get
        // the same white_80 tint as an empty field.
        if (fieldView.currentAmount != 0.0D) {
            final ImageView subtract = (ImageView) fieldView.binding.subtract;

            Intrinsics.checkNotNullExpressionValue(
                    subtract,
                    "binding.subtract"
            );
            ViewUtilsKt.tintImage(
                    subtract,
                    com.obderen.android.gl.R.color.btz_color_white_alpha95
            );
        } else {
            final ImageView subtract = (ImageView) fieldView.binding.subtract;

            Intrinsics.checkNotNullExpressionValue(
                    subtract,
                    "binding.subtract"
            );
            ViewUtilsKt.tintImage(
                    subtract,
                    com.obderen.android.gl.R.color.btz_color_white_80
            );
        }

        return Unit.INSTANCE;
    }
}
