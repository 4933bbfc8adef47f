/*
 * Handles the select-all checkbox of ConvertSmallBalancesFragment. Checking it marks every
 * available coin selected, keeps amounts already entered for those products, makes products the
 * full list of available coins and shows their sum. Unchecking deselects and zeroes every coin and
 * empties products. In both cases the adapter is refreshed, its checkAll value is set to match and
 * the convert button is updated, all under the fragment's isUpdatingSelectAll guard.
 */
package app.convert.usdf;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.widget.FormatUtilsKt;
import app.ui.widget.ViewUtilsKt;
import app.account.model.Product;
import kotlin.Unit;

import java.util.Iterator;

public final class SelectAllHandler extends Lambda implements Function1 {
    public final ConvertSmallBalancesFragment fragment;

    public SelectAllHandler(ConvertSmallBalancesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean isChecked = ((Boolean) p1).booleanValue();
        // The guard ignores calls made while a run is in progress, such as one triggered by
        // setting checkAll below. It is cleared only at the end of the normal path.
        if (!this.fragment.isUpdatingSelectAll) {
            this.fragment.isUpdatingSelectAll = true;
            if (isChecked) {
                this.fragment.selectedAmount = 0.0d;
                for (Stablecoin coin : this.fragment.availableCoins) {
                    Product product = SharedPrefs.INSTANCE.getProductById(coin.getProductId());
                    coin.isSelected = true;
                    // The earlier amount is looked up in products before products is cleared
                    // below; clearing first would reset every carried-over amount to 0.
                    Iterator<Stablecoin> it = this.fragment.products.iterator();
                    Stablecoin it2 = null;
                    while (it.hasNext()) {
                        Stablecoin next = it.next();
                        if (next.getProductId() == coin.getProductId()) {
                            it2 = next;
                            break;
                        }
                    }
                    // A coin not yet in products gets 0. The amount is formatted to the product's
                    // decimal places, or 2 when the product is unknown, then parsed back to a
                    // double.
                    coin.setAmount(FormatUtilsKt.parseNumberOrZero(GeneralHelper.formatAmount(it2 != null ? it2.getAmount() : 0.0d, product != null ? product.getDecimalPlaces() : 2)));
                    ConvertSmallBalancesFragment convertSmallBalancesFragment = this.fragment;
                    // Running sum: coins ending at 1.5 and 0.25 give selectedAmount 1.75, which is
                    // shown through formatDecimalDown with usdfDecimals.
                    convertSmallBalancesFragment.selectedAmount = coin.getAmount() + convertSmallBalancesFragment.selectedAmount;
                }
                this.fragment.products.clear();
                // products now holds the same Stablecoin instances as availableCoins, so later
                // changes to an element show in both lists.
                this.fragment.products.addAll(this.fragment.availableCoins);
                ConvertUsdfAdapter convertUsdfAdapter = this.fragment.stableCoinsAdapter;
                if (convertUsdfAdapter != null) {
                    convertUsdfAdapter.notifyDataSetChanged();
                    this.fragment.getBinding().totalAmount.setText(ViewUtilsKt.formatDecimalDown(this.fragment.selectedAmount, this.fragment.usdfDecimals));
                } else {
                    // stableCoinsAdapter must be set before this runs; otherwise this throws
                    // UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("stableCoinsAdapter");
                    throw null;
                }
            } else {
                for (Stablecoin coin2 : this.fragment.availableCoins) {
                    coin2.isSelected = false;
                    coin2.setAmount(0.0d);
                }
                this.fragment.products.clear();
                ConvertUsdfAdapter convertUsdfAdapter2 = this.fragment.stableCoinsAdapter;
                if (convertUsdfAdapter2 != null) {
                    convertUsdfAdapter2.notifyDataSetChanged();
                    this.fragment.getBinding().totalAmount.setText(ViewUtilsKt.formatDecimalDown(0.0d, this.fragment.usdfDecimals));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stableCoinsAdapter");
                    throw null;
                }
            }
            ConvertUsdfAdapter convertUsdfAdapter3 = this.fragment.stableCoinsAdapter;
            if (convertUsdfAdapter3 != null) {
                convertUsdfAdapter3.getCheckAll().setValue(isChecked);
                this.fragment.updateConvertButton();
                this.fragment.isUpdatingSelectAll = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("stableCoinsAdapter");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
