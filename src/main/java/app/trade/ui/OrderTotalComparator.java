/*
 * Comparator that orders account positions by available balance, amount minus hold, from largest
 * to smallest. Each balance is formatted to its product's decimal places, stripped of commas and
 * parsed back to a Double, and the two results are compared in reverse.
 */
package app.trade.ui;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;
import app.account.model.AccountPosition;
import app.account.model.Product;
import app.ui.widget.FormatUtilsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.util.Comparator;

public final class OrderTotalComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        AccountPosition accountPosition = (AccountPosition) second;
        GeneralHelper instance = GeneralHelper.INSTANCE;
        BigDecimal subtract = accountPosition.getAmount().subtract(accountPosition.getHold());
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        Product productBySymbol = sharedPrefs.getProductBySymbol(accountPosition.getProductSymbol());
        // Without a product for the symbol two decimal places are used, and balances that format
        // to the same text compare as equal.
        Double parseNumberOrZero = FormatUtilsKt.parseNumberOrZero(StringsKt.replace(instance.formatDecimal(subtract, productBySymbol != null ? productBySymbol.getDecimalPlaces() : 2, Boolean.FALSE), ",", "", false));
        AccountPosition accountPosition2 = (AccountPosition) first;
        BigDecimal subtract2 = accountPosition2.getAmount().subtract(accountPosition2.getHold());
        Product productBySymbol2 = sharedPrefs.getProductBySymbol(accountPosition2.getProductSymbol());
        // The second argument's value comes first: for amounts 10 with hold 3 and 5 with hold 0,
        // compare(first, second) compares 5 with 7, returns a negative number, and the first
        // position sorts ahead.
        return ComparisonsKt.compareValues(parseNumberOrZero, FormatUtilsKt.parseNumberOrZero(StringsKt.replace(instance.formatDecimal(subtract2, productBySymbol2 != null ? productBySymbol2.getDecimalPlaces() : 2, Boolean.FALSE), ",", "", false)));
    }
}
