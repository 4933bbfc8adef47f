/*
 * Work posted back to a CryptoBuyStopFragment, in one Runnable type whose kind, fixed at
 * construction, picks the action. Kind 0 asks the fragment to refresh its balances. Any other kind
 * writes the fragment's defaultValue, formatted for the current instrument, into the market price
 * view. That second path needs productInfo to be set when the runnable runs, or checkNotNull
 * throws.
 */
package app.ui.listeners;

import com.obderen.android.gl.R;
import com.obderen.android.module.future.ui.customview.ObderenDialogTextView;
import com.obderen.android.ui.CryptoBuyStopFragment;
import com.obderen.android.utils.GeneralHelper;

import app.account.model.Instrument;

import java.math.BigDecimal;

/**
 * Holds no state beyond the two final fields, so one instance can be posted more than once and
 * runs the same action each time.
 */
public final class CryptoBuyStopRunnable implements Runnable {
    public final int kind;
    public final CryptoBuyStopFragment fragment;

    // Kind 0 updates the summary, any other kind shows the formatted amount.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    CryptoBuyStopFragment fragment = this.fragment;
                    // Throws NullPointerException before any work if the runnable was built with a
                    // null fragment.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    kotlin.reflect.KProperty<Object>[] properties = CryptoBuyStopFragment.bindingProperties;
                    fragment.updateBalances();
                    return;
                }
            default:
                {
                    CryptoBuyStopFragment fragment = this.fragment;
                    kotlin.reflect.KProperty<Object>[] properties = CryptoBuyStopFragment.bindingProperties;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // getView() is null before the fragment's view is created or after it is
                    // destroyed; the price text is written only while a view exists.
                    if (fragment.getView() != null) {
                        ObderenDialogTextView amountText = fragment.getBinding().marketPrice;
                        Object[] formatArgs = new Object[2];
                        GeneralHelper helper = GeneralHelper.INSTANCE;
                        BigDecimal amount = fragment.defaultValue;
                        Instrument instrument = fragment.productInfo;
                        // productInfo is read twice, once for the decimals and once for the
                        // symbol, and each read throws if it is null.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(instrument);
                        // The decimal count comes from the instrument's price precision, not its
                        // quantity precision; the FALSE flag is passed through to formatDecimal
                        // unchanged.
                        formatArgs[0] = helper.formatDecimal(amount, helper.getPriceDecimals(instrument.getInstrumentId()), Boolean.FALSE);
                        Instrument instrument1 = fragment.productInfo;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(instrument1);
                        formatArgs[1] = instrument1.getProduct2Symbol();
                        // Two format arguments go to amount_with_currency: the formatted amount
                        // first, then the product2 symbol.
                        amountText.setText(fragment.getString(R.string.amount_with_currency, formatArgs));
                    }
                    return;
                }
        }
    }

    /**
     * Arguments come in the order fragment then kind, the reverse of the field order.
     */
    public CryptoBuyStopRunnable(CryptoBuyStopFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
