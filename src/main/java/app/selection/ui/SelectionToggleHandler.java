/*
 * Listener for a row's checked state in AccountBalanceAdapter. A check adds the row's product id
 * to the adapter's selected collection and an uncheck removes it. After either change, the
 * adapter's onSelectionChanged callback runs and the whole list is redrawn.
 */
package app.selection.ui;

import app.model2.ProductTransactionRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionToggleHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final AccountBalanceAdapter selection;
    public final ProductTransactionRecord binding;
    public SelectionToggleHandler(AccountBalanceAdapter accountBalanceAdapter, ProductTransactionRecord productTransactionRecordBinding) {
        super(1);
        this.selection = accountBalanceAdapter;
        this.binding = productTransactionRecordBinding;
    }
    @Override
    public final Unit invoke(Boolean obj) {
        boolean ischecked = ((Boolean) obj).booleanValue();
        // Nothing changes, and no callback fires, while the adapter's suppressCheckListener flag
        // is set.
        if (!selection.suppressCheckListener) {
            if (ischecked) {
                Integer productId = binding.getProductId();
                // A null product id is treated as 0, both here and on removal.
                selection.selected.add(Integer.valueOf(productId != null ? productId.intValue() : 0));
            } else {
                Integer productId = binding.getProductId();
                // Boxed so that the id is removed as a value, not as an index
                selection.selected.remove(Integer.valueOf(productId != null ? productId.intValue() : 0));
            }
            selection.onSelectionChanged.invoke();
            selection.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
