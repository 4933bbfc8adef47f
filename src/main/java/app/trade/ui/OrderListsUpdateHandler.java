/*
 * Callback for a triple of two account position lists and a rate: it sorts both lists by available
 * balance, largest first, stores them and the rate on the fragment, ends loading and refreshes the
 * wallet selection.
 */
package app.trade.ui;

import java.util.List;

import app.account.model.AccountPosition;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderListsUpdateHandler extends Lambda<Unit> implements Function1<Triple<? extends List<? extends AccountPosition>, ? extends List<? extends AccountPosition>, ? extends Double>, Unit> {
    public final AmountFragment fragment;

    public OrderListsUpdateHandler(AmountFragment amountFragment) {
        super(1);
        this.fragment = amountFragment;
    }

    @Override
    public Unit invoke(Triple<? extends List<? extends AccountPosition>, ? extends List<? extends AccountPosition>, ? extends Double> triple) {
        // The first list uses OrderValueComparator and the second OrderTotalComparator; both put
        // the larger amount minus hold first.
        List<AccountPosition> allAccounts = CollectionsKt.sortedWith(triple.getFirst(), new OrderValueComparator());
        List coinAccounts = CollectionsKt.sortedWith(triple.getSecond(), new OrderTotalComparator());
        this.fragment.priceRate = triple.getThird().doubleValue();
        this.fragment.setLoading(false);
        // Clearing and refilling keeps the fragment's existing list objects, so anything holding
        // those references sees the new contents.
        this.fragment.primaryAccounts.clear();
        this.fragment.primaryAccounts.addAll(allAccounts);
        this.fragment.secondaryAccounts.clear();
        this.fragment.secondaryAccounts.addAll(coinAccounts);
        this.fragment.updateWalletSelection(false);
        return Unit.INSTANCE;
    }
}
