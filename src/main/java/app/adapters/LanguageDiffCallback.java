/*
 * DiffUtil callback that compares an old and a new list of languages position by position, for
 * updating a RecyclerView.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.model2.Language;

public final class LanguageDiffCallback extends DiffUtil.Callback {
    public final List<Language> oldList;
    public final List<Language> newList;

    public LanguageDiffCallback(List<Language> oldList, List<Language> newList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldList, "oldList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Items count as the same only if id, code, name and second name all match under null-safe
        // equality. A renamed language is therefore seen as a removal plus an insertion, not as a
        // change.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.oldList.get(oldItemPosition).getId(), this.newList.get(newItemPosition).getId()) && kotlin.jvm.internal.Intrinsics.areEqual(this.oldList.get(oldItemPosition).getCode(), this.newList.get(newItemPosition).getCode()) && kotlin.jvm.internal.Intrinsics.areEqual(this.oldList.get(oldItemPosition).getName(), this.newList.get(newItemPosition).getName()) && kotlin.jvm.internal.Intrinsics.areEqual(this.oldList.get(oldItemPosition).getNameTh(), this.newList.get(newItemPosition).getNameTh());
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Always false, so every pair judged the same item is still reported as changed and
        // rebound.
        return false;
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Defers to DiffUtil's default, which gives no payload, so changed rows are rebound in
        // full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
