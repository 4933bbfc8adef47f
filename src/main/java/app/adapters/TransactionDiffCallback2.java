/*
 * Drives DiffUtil over an old and a new list of countries, and also knows which country was
 * selected before and after the update. Rows are matched by country code plus name. Any row pair
 * that touches the old or new selected country is reported as changed and given a Bundle payload.
 * All other pairs report unchanged contents and use the default payload.
 */
package app.adapters;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import app.model2.Country;

public final class TransactionDiffCallback2 extends DiffUtil.Callback {
    public final List<Country> oldItems;
    public final List<Country> newItems;
    public final Country oldSelectedItem;
    public final Country newSelectedItem;

    public TransactionDiffCallback2(
            List<Country> oldItems,
            List<Country> newItems,
            Country oldSelectedItem,
            Country newSelectedItem
    ) {
        super();
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.oldSelectedItem = oldSelectedItem;
        this.newSelectedItem = newSelectedItem;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Contents count as equal only when neither item equals either selected country. For
        // example, if the selection moves from A to B, rows A and B both report changed and every
        // other row reports unchanged.
        return !Objects.equals(oldItems.get(oldPosition), oldSelectedItem)
                && !Objects.equals(oldItems.get(oldPosition), newSelectedItem)
                && !Objects.equals(newItems.get(newPosition), oldSelectedItem)
                && !Objects.equals(newItems.get(newPosition), newSelectedItem);
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Identity is the combination of country code and name (a Country has no transaction id,
        // account, reference id or category, which this compared before).
        return Objects.equals(oldItems.get(oldPosition).getCountryCode(), newItems.get(newPosition).getCountryCode())
                && Objects.equals(oldItems.get(oldPosition).getName(), newItems.get(newPosition).getName());
    }

    @Override
    public final Object getChangePayload(int oldPosition, int newPosition) {
        // This repeats the selection test from areContentsTheSame. For pairs that touch neither
        // selected country, the base class's default payload is returned.
        if (!Objects.equals(oldItems.get(oldPosition), oldSelectedItem)
                && !Objects.equals(oldItems.get(oldPosition), newSelectedItem)
                && !Objects.equals(newItems.get(newPosition), oldSelectedItem)
                && !Objects.equals(newItems.get(newPosition), newSelectedItem)) {
            return super.getChangePayload(oldPosition, newPosition);
        }
        // Selection changed on one of the items
        Bundle bundle = new Bundle();
        // The payload carries only the HAS_CHANGES flag; it does not say which country gained or
        // lost the selection.
        bundle.putBoolean("HAS_CHANGES", true);
        return bundle;
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }
}
