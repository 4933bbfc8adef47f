/*
 * Refreshes an earn screen: it tells the staking adapter that its whole data set changed, then
 * writes a fiat estimate into the fragment's wallet header and applies the balance mask. The
 * interest text and the estimate are read from Kotlin Ref holders when run executes. The screen
 * therefore shows whatever the holders contain at that moment, not at construction.
 */
package app.ui.listeners;

import com.obderen.android.ui.EarnFragment;

import app.adapters.StakingAdapter2;
import app.staking.AvailedProduct;
import kotlin.reflect.KProperty;

import java.math.BigDecimal;
import java.util.List;

public final class EarnUpdateRunnable implements Runnable {

    public final StakingAdapter2 adapter;
    public final kotlin.jvm.internal.Ref.ObjectRef liveCumulativeInterest;
    public final EarnFragment fragment;
    /**
     * A mutable double holder. Its element goes through String.valueOf before the BigDecimal is
     * built, so the amount matches the double's short decimal text; for example, 12.5 becomes 12.5
     * rather than a long binary expansion.
     */
    public final kotlin.jvm.internal.Ref.DoubleRef fiatEstimate;

    public EarnUpdateRunnable(StakingAdapter2 adapter, kotlin.jvm.internal.Ref.ObjectRef cumulativeInterest, EarnFragment earnFragment, kotlin.jvm.internal.Ref.DoubleRef quantityHolder) {
        this.adapter = adapter;
        this.liveCumulativeInterest = cumulativeInterest;
        this.fragment = earnFragment;
        this.fiatEstimate = quantityHolder;
    }

    @Override
    public final void run() {
        StakingAdapter2 stakingAdapter = this.adapter;
        kotlin.jvm.internal.Ref.ObjectRef cumulativeInterest = this.liveCumulativeInterest;
        EarnFragment earnFragment = this.fragment;
        kotlin.jvm.internal.Ref.DoubleRef quantityHolder = this.fiatEstimate;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stakingAdapter, "$it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cumulativeInterest, "$liveCumulativeInterest");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(earnFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quantityHolder, "$fiatEstimate");
        // Re-applies the adapter's current items and redraws the list
        List<AvailedProduct> items = stakingAdapter.getItems();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "dataNew");
        stakingAdapter.notifyDataSetChanged();
        if (!kotlin.text.StringsKt.isBlank((CharSequence) cumulativeInterest.element)) {
        }
        // Returns before touching the binding when the fragment has no view, such as after its
        // view is destroyed. The binding is used only after this check.
        if (earnFragment.getView() == null) return;
        earnFragment.getBinding().wallet.setAmount(new BigDecimal(String.valueOf(quantityHolder.element)));
        earnFragment.getBinding().wallet.applyMask(earnFragment.getBalanceVisible());
    }
}
