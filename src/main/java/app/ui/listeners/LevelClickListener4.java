/*
 * Handles two kinds of click on the level screen, chosen by the view type given at construction.
 * Type 0 goes back by popping the current fragment. Any other type opens a dialog that breaks down
 * a claimable balance. The breakdown reads the fragment's lowerBound, upperBound, balance and
 * decimalPlaces, formats them with GeneralHelper.formatAmount and passes three rows to a
 * ConfirmDetailListDialog. Nothing is shown until the fragment reports isReady.
 */
package app.ui.listeners;

import android.view.View;

import com.obderen.android.BaseActivity;
import com.obderen.android.gl.R;
import com.obderen.android.ui.LevelFragment;
import com.obderen.android.utils.GeneralHelper;

import app.model.DialogDetailDescription;
import app.trade.ui.ConfirmDetailListDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.List;

public final class LevelClickListener4 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        LevelFragment fragment;
        switch (this.viewType) {
            case 0: {
                fragment = this.levelFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseActivity activity = fragment.mainActivity;
                // With no activity attached, the back click is ignored.
                if (activity != null) {
                    activity.popUpFragment();
                }
                break;
            }
            default: {
                fragment = this.levelFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                // While isReady returns false the click does nothing, so no dialog is built.
                if (fragment.isReady()) {
                    DialogDetailDescription entry;
                    DialogDetailDescription thWalletEntry;
                    // A wallet row is added only for a strictly positive amount. Zero or a
                    // negative amount leaves a null in its slot.
                    if (fragment.lowerBound > (double) 0) {
                        String label = fragment.getResources().getString(R.string.th_wallet);
                        Intrinsics.checkNotNullExpressionValue(label, "resources.getString(R.string.th_wallet)");
                        GeneralHelper helper = GeneralHelper.instance;
                        entry = new DialogDetailDescription(label, null, GeneralHelper.formatAmount(fragment.lowerBound, fragment.decimalPlaces), null, null, null, null, null, null, null, null, 2042);
                        thWalletEntry = entry;
                    } else {
                        thWalletEntry = null;
                    }

                    DialogDetailDescription glWalletEntry;
                    if (fragment.upperBound > (double) 0) {
                        String label = fragment.getResources().getString(R.string.gl_wallet);
                        Intrinsics.checkNotNullExpressionValue(label, "resources.getString(R.string.gl_wallet)");
                        GeneralHelper helper = GeneralHelper.instance;
                        entry = new DialogDetailDescription(label, null, GeneralHelper.formatAmount(fragment.upperBound, fragment.decimalPlaces), null, null, null, null, null, null, null, null, 2042);
                        glWalletEntry = entry;
                    } else {
                        glWalletEntry = null;
                    }

                    // The layout is fixed at three slots: slot 0 holds the th wallet row, slot 1
                    // the gl wallet row and slot 2 the total, which is always present and marked
                    // highlighted.
                    DialogDetailDescription[] entries = new DialogDetailDescription[3];
                    entries[0] = thWalletEntry;
                    entries[1] = glWalletEntry;
                    String totalLabel = fragment.getResources().getString(R.string.claim_total);
                    Intrinsics.checkNotNullExpressionValue(totalLabel, "resources.getString(R.string.claim_total)");
                    GeneralHelper helper = GeneralHelper.instance;
                    // The total is formatted from balance on its own; it is not summed from the
                    // two bounds shown above it.
                    String total = GeneralHelper.formatAmount(fragment.balance, fragment.decimalPlaces);
                    Boolean highlighted = true;
                    entries[2] = new DialogDetailDescription(totalLabel, null, total, null, null, null, null, null, null, highlighted, null, 1530);
                    // toList keeps the null slots. With lowerBound 0 and upperBound 2.5 the list
                    // is [null, gl row, total row], and the dialog receives those nulls as they
                    // are.
                    List list = kotlin.collections.ArraysKt.toList(entries);
                    (new ConfirmDetailListDialog("", "", list, false, null)).show(fragment.getChildFragmentManager(), null);
                }
            }
        }

    }

    /**
     * 0 selects the back action; every other value selects the balance dialog.
     */
    public final int viewType;

    public final LevelFragment levelFragment;

    public LevelClickListener4(LevelFragment levelFragment, int viewType) {
        this.viewType = viewType;
        this.levelFragment = levelFragment;
    }
}
