/*
 * Stores the futures wallet screen's views in final fields that the constructor sets once. No
 * lookup, inflation or null checking happens here, so each field holds exactly the reference
 * passed in that position.
 */
package app.ui.binding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.obderen.android.module.future.ui.customview.ObderenWalletAmountView;

/**
 * Views of the futures wallet screen (fragment_futures_wallet), as FuturesWalletFragment looks them up.
 */
public final class FragmentFuturesWalletBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Public in this binding, so the root can be read directly or through getRoot; both give the
     * same reference.
     */
    public final ConstraintLayout rootView;
    public final TextView btnTransfer;
    public final RecyclerView list;
    public final TextView rbAssets;
    public final TextView rbPositions;
    public final TextView txtMarginBalance;
    public final TextView txtNoData;
    public final TextView txtUnrPNL;
    public final TextView txtWalletBalance;
    public final ObderenWalletAmountView wallet;

    /**
     * Seven of the ten parameters are TextViews, so argument order alone decides which label or
     * button ends up in each field. A swap among them compiles and runs without any error.
     */
    public FragmentFuturesWalletBinding(ConstraintLayout rootView, TextView btnTransfer, RecyclerView list, TextView rbAssets, TextView rbPositions, TextView txtMarginBalance, TextView txtNoData, TextView txtUnrPNL, TextView txtWalletBalance, ObderenWalletAmountView wallet) {
        this.rootView = rootView;
        this.btnTransfer = btnTransfer;
        this.list = list;
        this.rbAssets = rbAssets;
        this.rbPositions = rbPositions;
        this.txtMarginBalance = txtMarginBalance;
        this.txtNoData = txtNoData;
        this.txtUnrPNL = txtUnrPNL;
        this.txtWalletBalance = txtWalletBalance;
        this.wallet = wallet;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
