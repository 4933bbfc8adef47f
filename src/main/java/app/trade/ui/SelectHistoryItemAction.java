package app.trade.ui;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.CardTextBinding;
import app.ui.util.UiHelpersKt;
import app.ui.widget.ViewUtilsKt;
import app.wallet.HistoryItem;

import com.obderen.android.gl.R;

/**
 * Tap handler for a history row. It toggles which row is selected and mirrors the choice into
 * txtSelectedPair.
 */
public final class SelectHistoryItemAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SearchPairingsFragment fragment;
    public final HistoryItem item;
    public final CardTextBinding viewHolder;

    public SelectHistoryItemAction(SearchPairingsFragment searchPairingsFragment, HistoryItem historyItem, CardTextBinding cardTextBinding) {
        super(0);
        this.fragment = searchPairingsFragment;
        this.item = historyItem;
        this.viewHolder = cardTextBinding;
    }

    @Override
    public final Object d() {
        SearchPairingsFragment searchPairingsFragment = this.fragment;
        CardTextBinding cardTextBinding = searchPairingsFragment.selectedItem;
        // With no current selection, the tapped row becomes selected.
        if (cardTextBinding == null) {
            searchPairingsFragment.getBinding().txtSelectedPair.setText(UiHelpersKt.getLastPathSegment(this.item));
            SearchPairingsFragment.updateSelection(this.fragment, this.viewHolder);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(cardTextBinding, this.viewHolder)) {
            SearchPairingsFragment searchPairingsFragment2 = this.fragment;
            searchPairingsFragment2.selectedItem = null;
            searchPairingsFragment2.getBinding().txtSelectedPair.setText("");
            this.viewHolder.root.setBackgroundResource(R.drawable.bg_history_item_unselected);
            AppCompatTextView appCompatTextView2 = this.viewHolder.txtProduct;
            ViewUtilsKt.setTextViewColor(appCompatTextView2, R.color.btz_color_white_alpha95);
        } else {
            this.fragment.getBinding().txtSelectedPair.setText(UiHelpersKt.getLastPathSegment(this.item));
            SearchPairingsFragment.updateSelection(this.fragment, this.viewHolder);
        }
        return kotlin.Unit.INSTANCE;
    }
}
