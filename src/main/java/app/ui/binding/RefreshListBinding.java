/*
 * Holds a swipe-to-refresh container, a wallet amount view and a list, with a ConstraintLayout
 * root that is kept private and reached only through getRoot.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obderen.android.module.future.ui.customview.ObderenWalletAmountView;

public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
    private android.view.View root;

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ObderenWalletAmountView walletAmountView;
    public final RecyclerView recyclerView;

    /**
     * The root is stored as a plain View, so getRoot's result must be cast back to
     * ConstraintLayout to use layout-specific methods.
     */
    public RefreshListBinding(ConstraintLayout constraintLayout, SwipeRefreshLayout swipeRefreshLayout, ObderenWalletAmountView obderenWalletAmountView, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.walletAmountView = obderenWalletAmountView;
        this.recyclerView = recyclerView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
