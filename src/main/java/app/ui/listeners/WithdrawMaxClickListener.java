/*
 * Fills the withdrawal amount field with the most the selected account can send, which is its
 * amount minus its hold. It first sets the fragment's skip-limit-check flag. It then formats the
 * result with the decimal places of the product for the given currency code, using 2 places when
 * no product is found.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.WithdrawFiatFragment;
import com.obderen.android.utils.GeneralHelper;

import app.account.model.AccountPosition;
import app.account.model.Product;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class WithdrawMaxClickListener implements View.OnClickListener {
    public final WithdrawFiatFragment fragment;
    public final String currencyCode;

    public WithdrawMaxClickListener(WithdrawFiatFragment withdrawFiatFragment, String currencyCode) {
        this.fragment = withdrawFiatFragment;
        this.currencyCode = currencyCode;
    }

    @Override
    public void onClick(View view) {
        WithdrawFiatFragment withdrawFiatFragment = this.fragment;
        String currencyCode = this.currencyCode;
        Intrinsics.checkNotNullParameter(withdrawFiatFragment, "this$0");
        withdrawFiatFragment.setSkipLimitCheck(true);
        TextView textView = withdrawFiatFragment.getBinding().etAmount;
        GeneralHelper generalHelper = GeneralHelper.instance;
        AccountPosition accountPosition = withdrawFiatFragment.getSelectedAccount();
        BigDecimal amount;
        BigDecimal available;
        // Available amount is the position amount minus what is on hold
        if (accountPosition != null && (amount = accountPosition.getAmount()) != null) {
            AccountPosition accountPosition2 = withdrawFiatFragment.getSelectedAccount();
            BigDecimal hold;
            // A missing hold counts as zero. For example, an amount of 150.00 with no hold gives
            // 150.00, and with a hold of 20.50 it gives 129.50.
            if (accountPosition2 == null || (hold = accountPosition2.getHold()) == null) {
                hold = BigDecimal.ZERO;
            }
            available = amount.subtract(hold);
        } else {
            // With no selected account or no amount, null is passed to formatDecimal, and the text
            // shown for null is decided there.
            available = null;
        }
        Product product = SharedPrefs.INSTANCE.getProduct(currencyCode);
        textView.setText(generalHelper.formatDecimal(available, product != null ? product.getDecimalPlaces() : 2, Boolean.FALSE));
    }
}
