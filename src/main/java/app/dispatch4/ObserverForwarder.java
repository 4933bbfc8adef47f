/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer so observed updates reach screen
 * code. Whatever the kind, every value given to onChanged goes unchanged to the stored callback.
 * The kind only decides which owning screen's static field is read first, and whether the call
 * goes through MainActivity.invokeObserver, which kinds 0 and 7 use. Nothing is returned or kept
 * between calls.
 */
package app.dispatch4;

import androidx.lifecycle.Observer;

import com.obderen.android.MainActivity;
import com.obderen.android.nfc.ui.NfcActivity;

import app.addressbook.AddressDetailsFragment;
import app.deposit2.DepositSuccessFragment;
import app.futures2.FuturesChartLiveFragment;
import app.futures2.FuturesWalletFragment;
import app.futures.dialogs.AdjustTpSlDialog;
import futures.ui.FuturesHeaderFragment;
import futures.ui.FuturesOrderbookFragment;
import futures.ui.FuturesTradeFragment;
import app.screeninit.InitFragment;
import app.dispatch5.SpotChartFragment;
import app.dispatch5.SpotChartLiveFragment;
import app.trade.ui.AmountFragment;
import app.transfer.MenuFragment;
import app.transfer.WalletWithdrawFragment;

/** Observer that passes each observed value to {@code callback}; {@code kind} selects the owning screen. */
public final class ObserverForwarder implements Observer {
    /**
     * Function that receives each observed value; every branch except kinds 0 and 7 checks that it
     * is non-null and throws if it is null.
     */
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Fixed at construction; values 0 to 14 have their own branches, and any other value,
     * negatives included, takes the default branch.
     */
    public final int kind;
    public ObserverForwarder(kotlin.jvm.functions.Function1 callback, int kind) { this.callback = callback; this.kind = kind; }
    @Override public final void onChanged(Object value) {
        final int k = kind;
        switch (k) {
        case 0:
            // Kinds 0 and 7 both pass the same callback and value to MainActivity.invokeObserver.
            MainActivity.invokeObserver(this.callback, value);
            return;
        case 1:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                // Reading a static field of the owning screen makes that class initialize before
                // the callback runs.
                kotlin.reflect.KProperty<Object>[] properties = FuturesHeaderFragment.delegatedProperties;
                // Throws if the callback is null, before the value is passed on.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The value is passed as it is, with no cast or null check, so a null update
                // reaches the callback as null.
                callback.invoke(value);

                return;
            }
        case 2:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                kotlin.reflect.KProperty<Object>[] properties = FuturesOrderbookFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 3:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                kotlin.reflect.KProperty<Object>[] properties = FuturesTradeFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 4:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                kotlin.reflect.KProperty<Object>[] properties = AdjustTpSlDialog.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 5:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                kotlin.reflect.KProperty<Object>[] properties = SpotChartFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 6:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                kotlin.reflect.KProperty<Object>[] properties = SpotChartLiveFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 7:
            // Same path as kind 0.
            MainActivity.invokeObserver(this.callback, value);
            return;
        case 8:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                kotlin.reflect.KProperty<Object>[] properties = AddressDetailsFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 9:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                // This screen's field is named properties rather than delegatedProperties; the
                // forwarding is the same.
                kotlin.reflect.KProperty<Object>[] properties = DepositSuccessFragment.properties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 10:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                kotlin.reflect.KProperty<Object>[] properties = AmountFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 11:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                kotlin.reflect.KProperty<Object>[] properties = FuturesChartLiveFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 12:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                // Here the field read is the wallet screen's int index rather than a property
                // array; the callback call is the same.
                int INITIAL_PAGE = FuturesWalletFragment.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 13:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                kotlin.reflect.KProperty<Object>[] properties = InitFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 14:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                // Reads the menu screen's int index first, then forwards the value the same way.
                int NO_POSITION = MenuFragment.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        default:
            {
                kotlin.jvm.functions.Function1 callback = this.callback;

                // Kinds 15 and above, and negative kinds, reach this branch and pass the value on
                // the same way.
                kotlin.reflect.KProperty<Object>[] properties = WalletWithdrawFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        }
    }
}
