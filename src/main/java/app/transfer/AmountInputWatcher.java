/*
 * Converts each edit of the coin amount field into a fiat figure on the withdraw screen. A lone
 * decimal mark is rewritten to a zero-led value. Otherwise the text is formatted to the coin's
 * decimal places and parsed into the fragment's feeBigDecimal. That value becomes totalBigDecimal
 * through a regional conversion, a one-to-one copy or a multiply by minimumBigDecimal, and is
 * written to the fiat field before validateWithdrawal runs. The fragment's isCoinInputEdited flag
 * is held true for the whole pass, so a call that arrives meanwhile skips the conversion.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import app.account.model.AccountPosition;
import app.account.model.Instrument;
import app.account.model.Product;
import app.events2.AppEventsUtility;
import app.format.AmountFormatter;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.text.StringsKt;

import java.math.BigDecimal;

public final class AmountInputWatcher extends Lambda<Unit> implements Function1<Editable, Unit> {

  public final WalletWithdrawFragment fragment;

  public AmountInputWatcher(WalletWithdrawFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public final Unit invoke(Editable s) {
    Intrinsics.checkNotNullParameter(s, "it");
    String decimalPoint = ".";
    // A lone "." or "," is replaced with "0.0" or "0,0", and this call does nothing else.
    if (TextUtils.equals(s.toString(), decimalPoint)) {
      this.fragment.getBinding().coinInput.setText("0.0");
    } else if (TextUtils.equals(s.toString(), ",")) {
      this.fragment.getBinding().coinInput.setText("0,0");
    } else if (!this.fragment.isCoinInputEdited) {
      this.fragment.syncCoinInputSize(s);
      WalletWithdrawFragment this_run = this.fragment;
      AccountPosition position = this_run.getPosition();
      Instrument instrument = this.fragment.walletInfo;
      // This is set before any view is written, so calls raised during this pass return early. It
      // is cleared again once the fiat field has been updated.
      this_run.isCoinInputEdited = true;
      String productSymbolOrEmpty = "";
      // Two decimals are used when the position's symbol has no stored product.
      int coinDecimals = 2;
      boolean z = false;
      String coinAmountInput;
      // A lone "." is already caught above, so this mainly filters empty text, which is treated as
      // "0".
      if (s.length() > 0 && !Intrinsics.areEqual(s.toString(), decimalPoint)) {
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        String productSymbol = position.getProductSymbol();
        if (productSymbol != null) {
          productSymbolOrEmpty = productSymbol;
        }
        Product productBySymbol = sharedPrefs.getProductBySymbol(productSymbolOrEmpty);
        if (productBySymbol != null) {
          coinDecimals = productBySymbol.getDecimalPlaces();
        }
        AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
        String text = s.toString();
        AppCompatEditText coinInput = this_run.getBinding().coinInput;
        Intrinsics.checkNotNullExpressionValue(coinInput, "binding.coinInput");
        coinAmountInput = amountFormatter.formatCoinInput(text, coinInput, coinDecimals);
      } else {
        coinAmountInput = "0";
      }
      // Grouping commas are dropped before parsing, so "1,234.5" becomes "1234.5".
      String plainAmount = StringsKt.contains(coinAmountInput, ",", z) ? StringsKt.replace(coinAmountInput, ",", "", z) : coinAmountInput;
      try {
        this_run.feeBigDecimal = new BigDecimal(plainAmount);
      } catch (Exception ex) {
        AppEventsUtility.logException(ex, WalletWithdrawFragment.class.getSimpleName());
        this_run.feeBigDecimal = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(this_run.feeBigDecimal, "{\n            ex.logStac\u2026BigDecimal.ZERO\n        }");
      }
      SharedPrefs sharedPrefs2 = SharedPrefs.INSTANCE;
      String product2Symbol = instrument != null ? instrument.getProduct2Symbol() : null;
      if (product2Symbol == null) {
        product2Symbol = "";
      }
      Product fiatProduct = sharedPrefs2.getProductBySymbol(product2Symbol);
      // Fiat output precision comes from the wallet info's second product and defaults to 2.
      int decimalPrecision = fiatProduct != null ? fiatProduct.getDecimalPlaces() : 2;
      if (Intrinsics.areEqual(SharedPrefUtil.getRegionCode(), "th") && Intrinsics.areEqual(position.getProductSymbol(), "BTZ")) {
        this_run.totalBigDecimal = GeneralHelper.instance.convertBtzToThb(this_run.feeBigDecimal);
      } else {
        if (this_run.isWhitelistedPair) {
          this_run.totalBigDecimal = this_run.feeBigDecimal;
        } else {
          // Pairs that are not whitelisted are priced by multiplying: 2 coins times a
          // minimumBigDecimal of 1.5 gives 3.
          this_run.totalBigDecimal = this_run.feeBigDecimal.multiply(this_run.minimumBigDecimal);
        }
        Intrinsics.checkNotNullExpressionValue(this_run.totalBigDecimal, "{\n                if (is\u2026          }\n            }");
      }
      // compareTo ignores scale, so a total of 0.00 also clears the fiat field; BigDecimal.equals
      // would not treat it as equal to 0.
      if (this_run.totalBigDecimal.compareTo(new BigDecimal(0)) == 0) {
        this_run.getBinding().fiatInput.setText("");
      } else {
        this_run.getBinding().fiatInput.setText(GeneralHelper.instance.formatDecimal(this_run.totalBigDecimal, decimalPrecision, Boolean.valueOf(z)));
      }
      this_run.isCoinInputEdited = z;
      this_run.validateWithdrawal();
    }
    return Unit.INSTANCE;
  }
}
