/*
 * Reacts to the select-all toggle of the small-balance screen, which arrives as a Boolean. While
 * the screen's updatingSelectAll flag is set, the call does nothing. Selecting replaces the shared
 * selectedPositions list with the product id of every balance, redraws the list and submits those
 * ids to the view model. Deselecting empties the list, redraws it, writes a zero total and
 * refreshes the select-all state.
 */
package app.convert;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.ProductTransactionRecord;

import app.ui.widget.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BalanceListUpdater extends Lambda implements Function1 {

    public final ConvertSmallBalancesFragment screen;

    public BalanceListUpdater(final ConvertSmallBalancesFragment screen) {
        super(1);
        this.screen = screen;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        boolean selectAll = (Boolean) obj;
        if (!this.screen.updatingSelectAll) {
            if (selectAll) {
                // The list is cleared before refilling, so toggling select-all repeatedly never
                // stacks duplicate ids.
                this.screen.selectedPositions.clear();
                ArrayList selectedPositions = this.screen.selectedPositions;
                ArrayList<ProductTransactionRecord> balances = this.screen.balances;
                // Pre-sizes the id list to the balance count, since exactly one id is added per
                // balance.
                ArrayList productIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(balances, 10));
                Iterator<ProductTransactionRecord> iterator = balances.iterator();
                while (iterator.hasNext()) {
                    Integer productId = iterator.next().getProductId();
                    // A null product id is stored as 0, so two balances without ids add two 0
                    // entries.
                    productIds.add(Integer.valueOf(productId != null ? productId.intValue() : 0));
                }
                selectedPositions.addAll(productIds);
                RecyclerView.Adapter adapter = this.screen.smallBalanceAdapter;
                if (adapter == null) {
                    // Throws Kotlin's uninitialized-property exception if the adapter has not been
                    // assigned yet; the following throw is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("smallBalanceAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                this.screen.getViewModel().submitProducts(this.screen.selectedPositions, false);
            } else {
                this.screen.selectedPositions.clear();
                RecyclerView.Adapter adapter = this.screen.smallBalanceAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("smallBalanceAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                // With nothing selected the view model is not asked; the total is set locally to
                // 0.0, rounded down to the screen's decimals, e.g. "0.00" for 2 decimals.
                this.screen.getBinding().totalAmount.setText(ViewUtilsKt.formatDecimalDown(0.0, this.screen.decimals));
                this.screen.updateSelectAllState();
            }
        }
        return Unit.INSTANCE;
    }

}
