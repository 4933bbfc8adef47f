/*
 * Click action for the convert button. It shows the dust-conversion error when the displayed total
 * is zero, and otherwise opens a confirmation dialog carrying the selected products.
 */
package app.convert.usdf;

import app.util.AppHelpers;
import app.trade.ui.ConvertToUSDFConfirmationDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.widget.FormatUtilsKt;
import kotlin.Unit;

import java.util.ArrayList;

public final class ConvertClickHandler extends Lambda implements Function0 {
    public final ConvertSmallBalancesFragment fragment;

    public ConvertClickHandler(ConvertSmallBalancesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The total is parsed back from the on-screen text, so it reflects whatever totalAmount
        // shows, such as the sum SelectAllHandler writes.
        boolean isTotalZero = FormatUtilsKt.parseNumberOrZero(this.fragment.getBinding().totalAmount.getText().toString()) == 0.0d;
        if (isTotalZero) {
            AppHelpers.showDustConversionError(this.fragment);
        } else {
            ArrayList<Stablecoin> selectedProducts = this.fragment.products;
            Intrinsics.checkNotNullParameter(selectedProducts, "list");
            ConvertToUSDFConfirmationDialog dialog = new ConvertToUSDFConfirmationDialog();
            // The products list goes under the key "list" in a new arguments Bundle;
            // checkNotNullParameter has already rejected a null list.
            dialog.setArguments(new android.os.Bundle()); app.util.BundleValues.putBundleValue(dialog.requireArguments(), "list", selectedProducts);
            dialog.show(this.fragment.getChildFragmentManager(), null);
        }
        return Unit.INSTANCE;
    }
}
