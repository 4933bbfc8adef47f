/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so the same function can be
 * registered with observe(). Every observed value reaches the function held in target; kind only
 * chooses the route. Kind 0 hands the function and the value to a static MainActivity helper.
 * Kinds 1 to 14, and any other value, null-check target and invoke it directly. The direct
 * branches differ only in which static member they read first, so the value passed on is the same
 * for all of them.
 */
package app.dispatch4;

import androidx.lifecycle.Observer;

import com.obderen.android.MainActivity;

import app.futures.dialogs.MarkPriceDialog;
import app.dispatch5.SpotChartFragment;
import app.dispatch5.SpotChartLiveFragment;
import app.dispatch5.SpotOrdersFragment;
import app.addressbook.AddressEditFragment;
import app.addressbook.AddressSaveFragment;
import app.deposit2.DepositConditionsFragment;
import app.convert.usdf.ConvertSmallBalancesFragment;
import futures.ui.FuturesFragment;
import futures.ui.FuturesHeaderFragment;
import futures.ui.FuturesOrderbookFragment;
import futures.ui.FuturesTradeFragment;
import app.futures2.FuturesWalletFragment;
import app.transfer.MenuFragment;
import dashboard.DashboardFragment;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserverA implements Observer {
    /**
     * Fixed at construction and read on every delivery; it never changes what value is sent, only
     * which path sends it.
     */
    public final int kind;
    /**
     * Not checked when stored: a null target is only found on the first delivered value, when
     * checkNotNullParameter throws naming $tmp0.
     */
    public final kotlin.jvm.functions.Function1 target;

    public FunctionObserverA(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        // LiveData calls observers on the main thread, so every branch runs there and should stay
        // short.
        switch (kind) {
            case 0:
                // On this path, null handling of target is left to MainActivity; this class adds
                // no check.
                MainActivity.forwardObservedValue(target, object);
                break;
            // Kinds 1 to 14 follow the same two steps: check target, then call it once with the
            // value. An exception thrown by the function is not caught and propagates out of
            // onChanged.
            case 1: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The value is passed unchanged, null included, since LiveData can hold and
                // deliver null, so the function must accept it. For example, "1.25" posted to the
                // observed LiveData reaches the function as exactly "1.25".
                function.invoke(object);
                break;
            }
            case 2: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesHeaderFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 3: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesOrderbookFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 4: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesTradeFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 5: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = MarkPriceDialog.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 6: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = SpotChartFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 7: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = SpotChartLiveFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 8: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = SpotOrdersFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 9: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = AddressEditFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 10: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = AddressSaveFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 11: {
                kotlin.jvm.functions.Function1 function = target;
                int flags = DashboardFragment.ZERO;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 12: {
                kotlin.jvm.functions.Function1 function = target;
                DepositConditionsFragment.Companion companion = DepositConditionsFragment.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 13: {
                kotlin.jvm.functions.Function1 function = target;
                int flags = FuturesWalletFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 14: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = ConvertSmallBalancesFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            // Reached by kind 15 and above or by negative kinds, so an out-of-range kind is not
            // reported and behaves like the direct branches.
            default: {
                kotlin.jvm.functions.Function1 function = target;
                int flags = MenuFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
        }
    }
}
