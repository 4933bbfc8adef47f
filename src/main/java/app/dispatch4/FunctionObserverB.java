/*
 * Turns a Kotlin one-argument function into a LiveData Observer, with kind choosing how each
 * observed value reaches it. Kinds 0 and 1 call two different static MainActivity helpers, passing
 * the function and the value. Every other kind null-checks target and invokes it with the value
 * directly. The direct branches differ only in whether they read a static screen member
 * beforehand, and which one. For any kind from 2 upward, the function receives the same value in
 * the same way.
 */
package app.dispatch4;

import androidx.lifecycle.Observer;

import com.obderen.android.MainActivity;

import app.dispatch5.SpotChartLiveFragment;
import app.addressbook.AddressBookFragment;
import app.addressbook.AddressSaveFragment;
import app.trade.ui.ChartWebFragment;
import app.futures2.FuturesChartFragment;
import app.futures2.FuturesWalletFragment;
import app.screeninit.TwoFaFragment;
import futures.ui.FuturesHeaderFragment;
import futures.ui.FuturesOrderbookFragment;
import futures.ui.FuturesTradeFragment;
import futures.ui.FuturesFragment;
import app.transfer.DepositFragment;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserverB implements Observer {
    /**
     * Read on each delivery. Kinds 2 to 14 have named cases; any other value, including negatives
     * and 15 or more, takes the default branch.
     */
    public final int kind;
    /**
     * Stored without a check. On the direct branches, a null target makes checkNotNullParameter
     * throw, naming $tmp0, when the first value arrives.
     */
    public final kotlin.jvm.functions.Function1 target;

    public FunctionObserverB(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        // Null values are forwarded as well, since LiveData delivers null when null is set.
        switch (kind) {
            case 0:
                // Kinds 0 and 1 are not interchangeable: each uses its own MainActivity helper,
                // and that helper decides what happens to the value.
                MainActivity.deliverObservedValue(target, object);
                break;
            case 1:
                MainActivity.relayObservedValue(target, object);
                break;
            case 2: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Called synchronously within onChanged, so an exception from the function escapes
                // to the LiveData dispatch that delivered the value.
                function.invoke(object);
                break;
            }
            case 3: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesHeaderFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 4: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesOrderbookFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 5: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesTradeFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 6: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = SpotChartLiveFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            // No static member is read here, unlike the neighbouring cases; the call itself is the
            // same.
            case 7: {
                kotlin.jvm.functions.Function1 function = target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 8: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = AddressSaveFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 9: {
                kotlin.jvm.functions.Function1 function = target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 10: {
                kotlin.jvm.functions.Function1 function = target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 11: {
                kotlin.jvm.functions.Function1 function = target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 12: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = TwoFaFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 13: {
                kotlin.jvm.functions.Function1 function = target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 14: {
                kotlin.jvm.functions.Function1 function = target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            // Catches every unlisted kind; passing 15 gives the same behaviour as passing 2.
            default: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = DepositFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
        }
    }
}
