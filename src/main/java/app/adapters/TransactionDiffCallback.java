/*
 * Tells RecyclerView's DiffUtil how an old and a new list of AccountPosition items line up, by
 * index into the two lists it holds. Items match on product id and amount, and no matched pair is
 * ever reported as unchanged.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;
import app.account.model.AccountPosition;
import java.util.List;
import java.util.Objects;

public final class TransactionDiffCallback extends DiffUtil.Callback {

    public final List<AccountPosition> oldList;
    public final List<AccountPosition> newList;

    public TransactionDiffCallback(List<AccountPosition> oldList, List<AccountPosition> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition).getProductId() == this.newList.get(newItemPosition).getProductId() && Objects.equals(this.oldList.get(oldItemPosition).getAmount(), this.newList.get(newItemPosition).getAmount());
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
