/*
 * Text-change callback for the amount field: it clears the error state, parses the typed text into
 * the fragment's amountValue, reformats the field to the selected product's decimal places and
 * refreshes the display. The fragment's isUpdating flag, shared with the fragment, guards against
 * nested runs.
 */
package app.trade.ui;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.events2.AppEventsUtility;
import formatting.DecimalInputFormatter;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;
import app.account.model.Product;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AmountInputHandler extends Lambda<Unit> implements Function1<Editable, Unit> {
    public final AmountFragment fragment;

    public AmountInputHandler(AmountFragment amountFragment) {
        super(1);
        this.fragment = amountFragment;
    }

    @Override
    public Unit invoke(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        AmountFragment amountFragment = this.fragment;
        AppCompatEditText txtCoin1 = amountFragment.getBinding().txtCoin1;
        Intrinsics.checkNotNullExpressionValue(txtCoin1, "binding.txtCoin1");

        // While isUpdating is set, any text change that arrives during this run is ignored rather
        // than processed a second time.
        if (!amountFragment.isUpdating) {
            amountFragment.isUpdating = true;
            try {
                amountFragment.getBinding().txtError.setVisibility(View.GONE);
                amountFragment.getBinding().containerCoin1.setBackgroundResource(R.drawable.bg_filled_secondary_border_white_radius4);
                if (s.length() > 0) {
                    String valueString = s.toString();
                    Product product = amountFragment.selectedProduct;
                    // Without a selected product two decimal places are used.
                    int decimalPlaces = product != null ? product.getDecimalPlaces() : 2;
                    amountFragment.amountValue = GeneralHelper.INSTANCE.parseNumber(valueString);
                    DecimalInputFormatter.formatInput(valueString, txtCoin1, decimalPlaces);
                } else {
                    // An empty field stores an empty amount rather than zero.
                    amountFragment.amountValue = "";
                }
                amountFragment.updateDisplay();
            } catch (Exception exception) {
                AppEventsUtility.logException(exception, AmountFragment.class.getSimpleName());
            }
            // Reset after the catch, so an Exception in the body does not leave the field locked.
            amountFragment.isUpdating = false;
        }

        return Unit.INSTANCE;
    }
}
