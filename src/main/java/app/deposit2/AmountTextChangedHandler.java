package app.deposit2;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import com.obderen.android.gl.R;
import formatting.DecimalInputFormatter;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ui.widget.FormatUtilsKt;

// Formats the typed deposit amount, reports when it is above the limit and updates the next button.
public final class AmountTextChangedHandler extends Lambda<Unit> implements Function1<Editable, Unit> {

    public final DepositConditionsFragment fragment;

    /**
     * Creates a new instance of the AmountTextChangedHandler class.
     *
     * @param fragment the deposit conditions fragment whose amount field is handled.
     */
    public AmountTextChangedHandler(DepositConditionsFragment fragment) {
        super(1);

        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Editable editable) {

        // when the value is '.' set the value to 0.0.
        if (
                TextUtils.equals(editable.toString(), ".")
        ) {
            fragment.getBinding().amount.setText("0.0");
            // when the value is ',' set the value to 0,0.
        } else if (
                TextUtils.equals(editable.toString(), ",")
        ) {
            fragment.getBinding().amount.setText("0,0");
            // reformat unless a reformat is already running.
        } else if (
                fragment.conditionsChecked == false
        ) {
            // format the editable to a string and update the text view.
            String str = editable.toString();

            fragment.conditionsChecked = true;
            EditText amount = fragment.getBinding().amount;
            DecimalInputFormatter.INSTANCE.formatInput(str, amount, 2);
            fragment.conditionsChecked = false;
        }

        // report when the amount is above a set deposit limit.
        if ((fragment.minimumAmount.doubleValue() > 0.0d) && FormatUtilsKt.parseNumberOrZero(editable.toString()) > fragment.minimumAmount.doubleValue()) {
            DepositConditionsFragment.ResultListener resultListener = fragment.listener;
            // pass the message to the result listener.
            if (resultListener != null) {
                String txt = fragment.getString(R.string.deposit_limit);
                Object[] args = new Object[1];

                double limit = fragment.minimumAmount.doubleValue();
                // Locale.US keeps the limit in the same form on every device, so 50000 is shown as
                // "50,000".
                NumberFormat formatter = NumberFormat.getInstance(Locale.US);
                String result = formatter.format(limit);

                args[0] = result;
                String format = String.format(txt, Arrays.copyOf(args, 1));

                resultListener.onResult(format);
            }
        }

        // update the next button.
        fragment.updateNextButton(fragment);

        return Unit.INSTANCE;
    }
}
