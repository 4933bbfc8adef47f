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
     * Apart from cases 0 and 7, which go through the invokeObserver helpers of MainActivity and
     * NfcActivity, every branch calls callback directly; kind only selects which screen's branch
     * runs.
     */
    public final eu.l_2 callback;
    public final int kind;
    /**
     * Neither argument is checked here; a null callback only fails when the first value arrives.
     */
    public ObserverForwarder(eu.l_2 callback, int kind) { this.callback = callback; this.kind = kind; }
    /**
     * The value is handed on unchanged, null included. The callback is invoked once per change,
     * synchronously, on the thread that delivered it.
     */
    @Override public final void onChanged(Object value) {
        final int k = kind;
        // Kinds 0 to 14 have their own branch; any other value, including a negative one, takes
        // the default branch, which still invokes callback with the value.
        switch (k) {
        case 0:
            MainActivity.invokeObserver(this.callback, value);
            return;
        case 1:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = FuturesHeaderFragment.bindingProperties;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 2:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = FuturesOrderbookFragment.properties;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 3:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = FuturesTradeFragment.delegatedProperties;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 4:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = AdjustTpSlDialog.properties;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 5:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = SpotChartFragment.properties;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 6:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = SpotChartLiveFragment.bindingProperties;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 7:
            NfcActivity.invokeObserver(this.callback, value);
            return;
        case 8:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = AddressDetailsFragment.properties;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 9:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = DepositSuccessFragment.properties;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 10:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = AmountFragment.delegatedProperties;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 11:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = FuturesChartLiveFragment.bindingProperties;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 12:
            {
                eu.l_2 callback = this.callback;

                int INITIAL_PAGE = FuturesWalletFragment.DEFAULT_INDEX;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 13:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = InitFragment.properties;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        case 14:
            {
                eu.l_2 callback = this.callback;

                int NO_POSITION = MenuFragment.INIT_MARKER;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        default:
            {
                eu.l_2 callback = this.callback;

                lu.j_2<Object>[] properties = WalletWithdrawFragment.propertyDelegates;
                fu.k_2.g(callback, "$tmp0");
                callback.invoke(value);

                return;
            }
        }
    }
}
