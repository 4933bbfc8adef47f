/*
 * Takes a ticket list, saves a copy through SharedPrefs.saveTickets, then emits the result of
 * OrdersViewModel.filterOpenOrdersById on the owner's openOrders subject. Saving runs before the
 * filter call and the emit.
 */
package app.activities;

import com.obderen.android.core.data.SharedPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ListSaveHandler extends Lambda implements Function1 {
    public final OrdersViewModel owner;

    public ListSaveHandler(OrdersViewModel ordersViewModel) {
        super(1);
        this.owner = ordersViewModel;
    }

    @Override
    public Unit invoke(Object obj) {
        List list = (List) obj;
        SharedPrefs.INSTANCE.saveTickets(new ArrayList(list));
        List listFilterOpenOrdersById = OrdersViewModel.filterOpenOrdersById(this.owner);
        this.owner.openOrders.onNext(listFilterOpenOrdersById);
        return Unit.INSTANCE;
    }
}
