/*
 * Tap handler for one history row in the pair search screen. It reads the fragment's selected row
 * and acts in one of three ways. With nothing selected, it selects this row; if this row is
 * already selected, it clears the selection; otherwise it moves the selection here. For example,
 * tapping row A twice selects it and then clears it, while tapping A and then B leaves B selected.
 */
package app.trade.ui;

import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.databinding.RowHistoryBinding;
import app.ui.util.UiHelpersKt;
import app.ui.widget.ViewUtilsKt;
import app.wallet.HistoryItem;

import com.obderen.android.gl.R;

public final class SelectHistoryItemAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SearchPairingsFragment fragment;
    public final HistoryItem item;
    public final RowHistoryBinding viewHolder;

    public SelectHistoryItemAction(SearchPairingsFragment searchPairingsFragment, HistoryItem historyItem, RowHistoryBinding cardTextBinding) {
        super(0);
        this.fragment = searchPairingsFragment;
        this.item = historyItem;
        this.viewHolder = cardTextBinding;
    }

    @Override
    public final Object invoke() {
        SearchPairingsFragment searchPairingsFragment = this.fragment;
        RowHistoryBinding cardTextBinding = searchPairingsFragment.getSelectedItem();
        // The selected-pair label shows the item's last path segment, and updateSelection takes
        // over the row styling.
        if (cardTextBinding == null) {
            searchPairingsFragment.getBinding().txtSelectedPair.setText(UiHelpersKt.lastPathSegment(this.item));
            this.fragment.updateSelection(this.viewHolder);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(cardTextBinding, this.viewHolder)) {
            SearchPairingsFragment searchPairingsFragment2 = this.fragment;
            searchPairingsFragment2.setSelectedItem(null);
            searchPairingsFragment2.getBinding().txtSelectedPair.setText("");
            this.viewHolder.getRoot().setBackgroundResource(R.drawable.bg_history_item_unselected);
            AppCompatTextView appCompatTextView2 = this.viewHolder.txtProduct;
            ViewUtilsKt.setTextViewColor(appCompatTextView2, R.color.btz_color_white_alpha95);
        } else {
            this.fragment.getBinding().txtSelectedPair.setText(UiHelpersKt.lastPathSegment(this.item));
            this.fragment.updateSelection(this.viewHolder);
        }
        return kotlin.Unit.INSTANCE;
    }
}
