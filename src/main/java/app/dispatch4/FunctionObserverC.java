/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, so each observed value is handed to
 * it. Kind selects the route. Kinds 0 and 1 call two separate static MainActivity helpers, and
 * kind 2 calls a static PublicActivity helper. Every other kind null-checks target and invokes it
 * itself.
 */
package app.dispatch4;

import androidx.lifecycle.Observer;

import com.obderen.android.MainActivity;
import com.obderen.android.PublicActivity;

import app.futures2.FuturesChartFragment;
import app.futures2.FuturesChartLiveFragment;
import app.transaction.TransactionListFragment;
import futures.ui.FuturesFragment;
import futures.ui.FuturesOrderFragment;
import futures.ui.FuturesTradeFragment;
import app.transfer.MenuFragment;
import app.transfer.WalletTransactionFragment;
import nfc.identity.ScanNfcFragment;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserverC implements Observer {
    /**
     * Only kinds 0 to 11 are named. Kind 12 and above, and negative values, reach the default
     * branch, which behaves like kinds 3 to 11.
     */
    public final int kind;
    /**
     * A null target goes unnoticed until a value arrives; the direct branches then throw from
     * checkNotNullParameter naming $tmp0.
     */
    public final kotlin.jvm.functions.Function1 target;

    public FunctionObserverC(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        // For example, new FunctionObserverC(f, 7) receiving a list calls f once with that same
        // list, while new FunctionObserverC(f, 2) leaves the call to PublicActivity.
        switch (kind) {
            case 0:
                MainActivity.passObservedValue(target, object);
                break;
            case 1:
                MainActivity.pushObservedValue(target, object);
                break;
            case 2:
                // This is the only route through PublicActivity, so an observer built with kind 2
                // depends on that class's helper rather than on MainActivity.
                PublicActivity.forwardObservedValue(target, object);
                break;
            case 3: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The value, null included, is passed unchanged and the call is synchronous, so an
                // exception from the function leaves onChanged.
                function.invoke(object);
                break;
            }
            // Kinds 4 and 5 run identical code, so either value gives the same result.
            case 4: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesOrderFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 5: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesOrderFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 6: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesTradeFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 7: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = TransactionListFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 8: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = ScanNfcFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 9: {
                kotlin.jvm.functions.Function1 function = target;
                int flags = FuturesChartFragment.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 10: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesChartLiveFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 11: {
                kotlin.jvm.functions.Function1 function = target;
                int flags = MenuFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            default: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = WalletTransactionFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
        }
    }
}
