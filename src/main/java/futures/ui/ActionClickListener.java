/*
 * One click handler serves three different actions, picked by the int type given at construction.
 * For each type, target and payload are cast to a different pair of classes, so the constructor
 * arguments must match the pair that type expects, or the click throws ClassCastException.
 */
package futures.ui;

import android.view.View;

import app.addressbook.AddressAdapter2;
import app.wallet.models.AddressWallet;

import com.obderen.android.ui.BaseFragment;
import com.skydoves.balloon.Balloon;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch: 1 for the address adapter redirect, 0 for the trade spinner, and any other
     * value for the deposit email action.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View it) {
        int i = this.type;
        Object item = this.target;
        Object obj = this.payload;
        // Type 1 skips to the address branch at the end; type 0 and all other values are handled
        // inside this block.
        if (i != 1) {
            if (i == 0) {
                FuturesTradeFragment fragment = (FuturesTradeFragment) obj;
                KProperty<Object>[] delegatedProperties = FuturesTradeFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter((Balloon) item, "$spinner");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((Balloon) item).dismiss();
                fragment.updateMarketType(1);
                return;
            }
            // Any type other than 0 or 1 lands here: target must be a BaseFragment, and payload
            // must be the email String passed to sendEmail.
            BaseFragment baseFragment = (BaseFragment) item;
            String str = (String) obj;
            Intrinsics.checkNotNullParameter(baseFragment, "$this_showDepositNotArrivedDialog");
            Intrinsics.checkNotNullParameter(str, "$email");
            baseFragment.sendEmail(str);
            return;
        }
        AddressAdapter2 adapter = (AddressAdapter2) item;
        AddressWallet address = (AddressWallet) obj;
        int viewType = AddressAdapter2.AddressViewHolder.VIEW_TYPE;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(address, "$address");
        // Passes the clicked AddressWallet to the adapter's onRedirect callback; what happens next
        // depends on that callback.
        adapter.onRedirect.invoke(address);
    }

    public ActionClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }
}
