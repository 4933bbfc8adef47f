/*
 * Recomputes a withdrawal amount whenever a text field of WalletWithdrawFragment changes: it
 * normalises a lone decimal separator, formats and parses the entered value, derives a second
 * amount from it, writes that into another field and revalidates. Results are stored in the
 * fragment's totalBigDecimal and feeBigDecimal fields, and its isCoinInputEdited flag brackets the
 * update so this handler skips all work while a recomputation is in progress.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import app.account.model.AccountPosition;
import app.account.model.Instrument;
import app.account.model.Product;
import app.events2.AppEventsUtility;
import app.input.DecimalInputFormatter;

import java.math.BigDecimal;

public final class AmountInputHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Editable, kotlin.Unit> {
    public final WalletWithdrawFragment fragment;

    @Override
    public final kotlin.Unit invoke(Editable obj) {
        Editable wallet = (Editable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallet, "it");
        // A lone "." or "," is replaced by "0.0" or "0,0", and nothing else is computed for that
        // call.
        if (TextUtils.equals(wallet.toString(), ".")) {
            this.fragment.getBinding46().p.setText("0.0");
        } else if (TextUtils.equals(wallet.toString(), ",")) {
            this.fragment.getBinding46().p.setText("0,0");
        } else if (!this.fragment.isCoinInputEdited) {
            AccountPosition position = this.fragment.getPosition3();
            Instrument walletInfo = this.fragment.walletInfo;
            // The flag is set before any field is written and cleared only after the derived value
            // is shown.
            this.fragment.isCoinInputEdited = true;
            String str;
            if (wallet.length() > 0 && !kotlin.jvm.internal.Intrinsics.areEqual(wallet.toString(), ".")) {
                String fiatProductSymbol;
                if (walletInfo == null || (fiatProductSymbol = walletInfo.getProduct2Symbol()) == null) {
                    fiatProductSymbol = "";
                }
                Product product = SharedPrefs.instance.getProductBySymbol(fiatProductSymbol);
                // Decimal places come from the product named by the instrument's second symbol,
                // defaulting to 2 when the instrument, its symbol or the product is missing; a
                // missing symbol is looked up as an empty string.
                int fiatDecimalPlaces = product != null ? product.getDecimalPlaces() : 2;
                String fiat = wallet.toString();
                AppCompatEditText appCompatEditText = this.fragment.getBinding46().p;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatEditText, "binding.fiatInput");
                str = DecimalInputFormatter.instance.format(fiat, appCompatEditText, fiatDecimalPlaces);
            } else {
                // Empty input is treated as "0".
                str = "0";
            }
            // Every comma is stripped before parsing, so "1,234.5" becomes "1234.5".
            String input = kotlin.text.StringsKt.contains(str, ",", false) ? kotlin.text.StringsKt.replace(str, ",", "", false) : str;
            BigDecimal bigDecimal;
            try {
                bigDecimal = new BigDecimal(input);
            } catch (Exception ex) {
                // Unparsable text is logged under WalletWithdrawFragment's simple name and
                // replaced by zero instead of propagating.
                AppEventsUtility.logException(ex, WalletWithdrawFragment.class.getSimpleName());
                bigDecimal = BigDecimal.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bigDecimal, "{\n            ex.logStac…BigDecimal.ZERO\n        }");
            }
            this.fragment.totalBigDecimal = bigDecimal;
            String cryptoProductSymbol;
            if (walletInfo == null || (cryptoProductSymbol = walletInfo.getProduct1Symbol()) == null) {
                cryptoProductSymbol = "";
            }
            Product product2 = SharedPrefs.instance.getProductBySymbol(cryptoProductSymbol);
            // The scale for the divisions and formatting below comes from the instrument's first
            // symbol, again defaulting to 2.
            int decimalPlaces = product2 != null ? product2.getDecimalPlaces() : 2;
            BigDecimal calculatedFee;
            if (kotlin.jvm.internal.Intrinsics.areEqual(SharedPrefUtil.getRegionCode(), "th") && kotlin.jvm.internal.Intrinsics.areEqual(position.getProductSymbol(), "BTZ")) {
                BigDecimal total = this.fragment.totalBigDecimal;
                GeneralHelper generalHelper = GeneralHelper.instance;
                // With region code "th" and that exact product symbol, the total is divided by the
                // first latest price and then by the second, each rounded to decimalPlaces with
                // mode 2 (BigDecimal.ROUND_CEILING). Example: total 350, prices 35 and 2, scale 2
                // gives 10.00, then 5.00.
                calculatedFee = total.divide(generalHelper.getUSDTTHBLatestPrice(), decimalPlaces, 2).divide(generalHelper.getBTZUSDTLatestPrice(), decimalPlaces, 2);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calculatedFee, "{\n                inputU…          )\n            }");
            } else {
                // Otherwise a whitelisted pair keeps the total as is; else a positive
                // minimumBigDecimal divides it (100 / 4 at scale 2 gives 25.00), and a zero or
                // negative minimum yields zero, so there is no division by zero.
                if (this.fragment.isWhitelistedPair) {
                    calculatedFee = this.fragment.totalBigDecimal;
                } else if (this.fragment.minimumBigDecimal.compareTo(new BigDecimal(0)) > 0) {
                    calculatedFee = this.fragment.totalBigDecimal.divide(this.fragment.minimumBigDecimal, decimalPlaces, 2);
                } else {
                    calculatedFee = new BigDecimal(0);
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calculatedFee, "{\n                if (is…          }\n            }");
            }
            this.fragment.feeBigDecimal = calculatedFee;
            // compareTo rather than equals, so 0.00 and 0 both count as zero and clear the field.
            if (calculatedFee.compareTo(new BigDecimal(0)) == 0) {
                this.fragment.getBinding46().d.setText("");
            } else {
                this.fragment.getBinding46().d.setText(GeneralHelper.instance.formatDecimal(this.fragment.feeBigDecimal, decimalPlaces, Boolean.FALSE));
                Editable text = this.fragment.getBinding46().d.getText();
                this.fragment.syncCoinInputSize(text);
            }
            this.fragment.isCoinInputEdited = false;
            // Validation runs only after the flag is cleared and both BigDecimal fields are set.
            this.fragment.validateWithdrawal();
        }
        return kotlin.Unit.INSTANCE;
    }

    public AmountInputHandler(WalletWithdrawFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
