/*
 * Bridges a Kotlin one-argument function to the LiveData Observer interface, routing each observed
 * value by kind. Kinds 0 and 1 go through two separate static MainActivity helpers,
 * emitObservedValue and sendObservedValue, which receive both the function and the value. Kinds 2
 * to 18, and any other value, check target for null and then call it once with the value. Among
 * those direct branches, the only difference is which static screen member, if any, is read before
 * the call.
 */
package app.dispatch4;

import androidx.lifecycle.Observer;

import com.obderen.android.MainActivity;

import app.transfer.MenuFragment;
import app.transfer.WalletWithdrawFragment;
import app.futures.dialogs.AdjustTpSlDialog;
import app.transaction.TransactionListFragment;
import nfc.identity.IdentityVerifyFragment;
import app.screeninit.AuthFragment;
import com.obderen.android.ui.deposit.DepositQrFragment;
import app.convert.usdf.ConvertSmallBalancesFragment;
import app.futures2.FuturesChartLiveFragment;
import app.futures2.FuturesWalletFragment;
import futures.ui.FuturesTradeFragment;
import futures.ui.FuturesHeaderFragment;
import futures.ui.FuturesOrderbookFragment;
import futures.ui.FuturesOrderFragment;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserverD implements Observer {
    /**
     * Kept for the life of the observer. Named cases cover 0 to 18; 19 or more, or any negative
     * value, takes the default branch.
     */
    public final int kind;
    /**
     * Never checked in the constructor. On a direct branch, a null here makes
     * checkNotNullParameter throw, naming $tmp0, at the first delivery and before the value is
     * used.
     */
    public final kotlin.jvm.functions.Function1 target;

    public FunctionObserverD(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        // An exception thrown by the function or by a helper is not caught here and propagates out
        // of onChanged to the dispatching code.
        switch (kind) {
            case 0:
                // Any null handling or thread rules on kinds 0 and 1 belong to the MainActivity
                // helpers; this method only forwards.
                MainActivity.emitObservedValue(target, object);
                break;
            case 1:
                MainActivity.sendObservedValue(target, object);
                break;
            case 2: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesHeaderFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Runs on the delivering thread, normally the main thread for LiveData, and passes
                // the value unchanged; null is forwarded too.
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
                KProperty<Object>[] properties = FuturesOrderFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            // Kinds 5 and 6 are the same code, so either gives the same result.
            case 5: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = FuturesTradeFragment.delegatedProperties;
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
                KProperty<Object>[] properties = AdjustTpSlDialog.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            // Kinds 8 and 9 also run identical code.
            case 8: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = TransactionListFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 9: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = TransactionListFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 10: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = IdentityVerifyFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            // Kinds 11 and 13 read no static member first; the call is the same as in the other
            // direct branches.
            case 11: {
                kotlin.jvm.functions.Function1 function = target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 12: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = DepositQrFragment.delegatedProperties;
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
                KProperty<Object>[] properties = FuturesChartLiveFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 15: {
                kotlin.jvm.functions.Function1 function = target;
                int flags = FuturesWalletFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 16: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = AuthFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 17: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = ConvertSmallBalancesFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            case 18: {
                kotlin.jvm.functions.Function1 function = target;
                int flags = MenuFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
            // For example, kind 25 lands here and calls target with the value exactly as kind 2
            // would; an out-of-range kind is never reported.
            default: {
                kotlin.jvm.functions.Function1 function = target;
                KProperty<Object>[] properties = WalletWithdrawFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                break;
            }
        }
    }
}
