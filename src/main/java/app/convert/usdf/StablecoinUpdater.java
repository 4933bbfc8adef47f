/*
 * Applies one row's edit to the fragment's products list, recomputes selectedAmount, reschedules
 * the deferred action and updates the convert button. A selected item with a non-negative amount
 * updates the entry with the same productId, or is appended if there is none. Any other item is
 * removed from products. Nothing happens once the fragment has no view.
 */
package app.convert.usdf;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.DeferredAction;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class StablecoinUpdater extends Lambda<Unit> implements Function1<Stablecoin, Unit> {
    public final ConvertSmallBalancesFragment fragment;

    public StablecoinUpdater(ConvertSmallBalancesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Stablecoin updateItem) {
        Intrinsics.checkNotNullParameter(updateItem, "updateItem");
        if (this.fragment.getView() != null) {
            if (updateItem.isSelected && updateItem.getAmount() >= 0.0d) {
                // Matching is by productId and the first match wins. The found entry's amount is
                // overwritten; the instance itself is not replaced.
                Iterator<Stablecoin> it = this.fragment.products.iterator();
                Stablecoin t3 = null;
                while (it.hasNext()) {
                    Stablecoin next = it.next();
                    if (next.getProductId() == updateItem.getProductId()) {
                        t3 = next;
                        break;
                    }
                }
                if (t3 != null) {
                    t3.setAmount(updateItem.getAmount());
                } else {
                    this.fragment.products.add(updateItem);
                }
            } else {
                // remove uses Stablecoin.equals, which compares productId, amount and isSelected,
                // so only an equal entry or the same instance is dropped.
                this.fragment.products.remove(updateItem);
            }
            this.fragment.selectedAmount = 0.0d;
            // The sum is rebuilt from scratch: entries of 2.0 and 3.0, after the first is edited
            // to 1.5, give 4.5.
            for (Stablecoin coin : this.fragment.products) {
                ConvertSmallBalancesFragment convertSmallBalancesFragment = this.fragment;
                convertSmallBalancesFragment.selectedAmount = coin.getAmount() + convertSmallBalancesFragment.selectedAmount;
            }
            ConvertSmallBalancesFragment convertSmallBalancesFragment2 = this.fragment;
            io.reactivex.rxjava3.disposables.Disposable completion = convertSmallBalancesFragment2.disposables;
            // Disposing the previous action means edits arriving less than 100 ms apart run the
            // deferred action only once, after the last edit.
            if (completion != null) {
                completion.dispose();
            }
            // Cancel the pending action and schedule a new one 100 ms later
            convertSmallBalancesFragment2.disposables = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new DeferredAction(convertSmallBalancesFragment2, 4), 100L, TimeUnit.MILLISECONDS);
            this.fragment.updateConvertButton();
        }
        return Unit.INSTANCE;
    }
}
