/*
 * Builds and shows the confirmation dialog for converting selected small balances to BTZ. The
 * ConversionState it holds must be a ConversionSuccess with at least one item. It reads the total
 * shown on screen first; a total that is zero or doesn't parse shows the dust-conversion error
 * instead. Otherwise the first conversion record supplies amount, fee and total receive, with each
 * null taken as 0. These are formatted with BTZ's decimal places, taken from shared preferences or
 * 2 if BTZ is not found, into three dialog rows.
 */
package app.convert;

import androidx.fragment.app.Fragment;

import app.account.model.Product;
import app.model.DialogDetailDescription;
import app.model2.ProductTransactionRecord;
import app.trade.ui.ConfirmDetailListDialog;
import app.util.AppHelpers;
import app.viewstate.ConversionSuccess;
import app.viewstate.ConversionState;

import com.obderen.android.core.data.SharedPrefs;

import java.math.RoundingMode;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class ConvertClickAction extends Lambda implements Function0 {

    /**
     * Cast to ConversionSuccess when invoked; any other ConversionState subtype fails with a
     * ClassCastException.
     */
    public final ConversionState conversionInfo;
    public final ConvertSmallBalancesFragment screen;

    public ConvertClickAction(ConvertSmallBalancesFragment convertSmallBalancesFragment, ConversionState conversionState) {
        super(0);
        this.screen = convertSmallBalancesFragment;
        this.conversionInfo = conversionState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ConvertSmallBalancesFragment screen2 = this.screen;
        // Text that is not a plain decimal number parses to null and counts as 0, so it takes the
        // same error path as "0.00".
        Double enteredAmount = StringsKt.toDoubleOrNull(screen2.getBinding().totalAmount.getText().toString());
        double totalReceive = 0.0d;
        if ((enteredAmount != null ? enteredAmount.doubleValue() : 0.0d) == 0.0d) {
            AppHelpers.showDustConversionError(this.screen);
        } else {
            Fragment screen3 = this.screen;
            // Only the first record is shown; first throws NoSuchElementException if the items
            // list is empty.
            ProductTransactionRecord conversionRecord = kotlin.collections.CollectionsKt.first(((ConversionSuccess) this.conversionInfo).items);
            Intrinsics.checkNotNullParameter(screen3, "<this>");
            Intrinsics.checkNotNullParameter(conversionRecord, "conversion");
            double amountOf = conversionRecord.getAmountInBtz() != null ? conversionRecord.getAmountInBtz() : 0.0d;
            Double fee = conversionRecord.getFee();
            double feeAmount = fee != null ? fee.doubleValue() : 0.0d;
            Double totalAmountInBtz = conversionRecord.getTotalAmountInBtz();
            if (totalAmountInBtz != null) {
                totalReceive = totalAmountInBtz.doubleValue();
            }
            // Decimal places come from the stored BTZ product. For example, 8 decimals turns an
            // amount of 0.123456789 into 0.12345679 with HALF_UP rounding.
            Product product = SharedPrefs.INSTANCE.getProductBySymbol("BTZ");
            int decimalPlaces;
            if (product != null) {
                decimalPlaces = product.getDecimalPlaces();
            } else {
                // Fallback when BTZ is not in shared preferences, so amounts still format with 2
                // places.
                decimalPlaces = 2;
            }
            DialogDetailDescription[] dialogDetailDescriptionArr = new DialogDetailDescription[3];
            String string = screen3.getResources().getString(com.obderen.android.gl.R.string.amount);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.amount)");
            String amountText = app.wallet.AmountFormat.formatAmount(amountOf, decimalPlaces, RoundingMode.HALF_UP, false);
            dialogDetailDescriptionArr[0] = new DialogDetailDescription(string, null, amountText, null, null, null, null, null, null, null, null, 2042);

            String string2 = screen3.getResources().getString(com.obderen.android.gl.R.string.fee_in_withdraw);
            Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.fee_in_withdraw)");
            String feeText = app.wallet.AmountFormat.formatAmount(feeAmount, decimalPlaces, RoundingMode.HALF_UP, false);
            dialogDetailDescriptionArr[1] = new DialogDetailDescription(string2, null, feeText, null, null, null, null, null, null, null, null, 2042);

            String string3 = screen3.getResources().getString(com.obderen.android.gl.R.string.total_receive);
            Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.total_receive)");
            // The total row passes no rounding mode, unlike the amount and fee rows, which round
            // HALF_UP; its rounding depends on formatAmount's handling of null.
            String totalText = app.wallet.AmountFormat.formatAmount(totalReceive, decimalPlaces, null, false);
            dialogDetailDescriptionArr[2] = new DialogDetailDescription(string3, null, totalText, null, null, null, null, null, null, null, null, 2042);

            // Row order in the dialog follows the array: amount, fee, then total receive.
            List asList = kotlin.collections.ArraysKt.toList(dialogDetailDescriptionArr);
            Object companion = ConfirmDetailListDialog.Companion;
            String string4 = screen3.getResources().getString(com.obderen.android.gl.R.string.confirm_to_convert_to_btz);
            Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.st\u2026onfirm_to_convert_to_btz)");
            String string5 = screen3.getResources().getString(com.obderen.android.gl.R.string.approx_btz_amount_received);
            Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.st\u2026prox_btz_amount_received)");
            // Shown on the screen's child fragment manager with no tag, so the dialog follows the
            // screen's lifecycle.
            new ConfirmDetailListDialog(string4, string5, asList, 24).show(screen3.getChildFragmentManager(), null);
        }
        return Unit.INSTANCE;
    }
}
