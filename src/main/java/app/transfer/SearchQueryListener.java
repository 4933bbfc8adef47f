/*
 * Text-change callback that ignores the query value and only asks the fragment to recompute its
 * next button; a null argument throws NullPointerException before that.
 */
package app.transfer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchQueryListener extends Lambda<Unit> implements Function1<String, Unit> {
    public final WalletTransactionFragment fragment;

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.fragment.updateNextButton();
        return Unit.INSTANCE;
    }

    public SearchQueryListener(WalletTransactionFragment walletTransactionFragment) {
        super(1);
        this.fragment = walletTransactionFragment;
    }
}
