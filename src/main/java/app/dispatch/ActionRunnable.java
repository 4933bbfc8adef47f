/*
 * Bundles a deferred UI action as a Runnable: the constructor stores two untyped arguments and a
 * kind code, and run() switches on that code, casts the arguments to the types the branch expects
 * and acts on them. Kind 1 clears and reloads a transaction list for a trading mode. Kind 2 fills
 * an order-book info panel with the best ask and bid prices. Kind 3 enables or submits a
 * two-factor code form depending on its length, and kind 4 injects script state into a web view.
 * Any other kind does nothing, and arguments of the wrong type make the casts throw
 * ClassCastException.
 */
package app.dispatch;

import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.model2.BookTicker;

import app.futures2.FuturesChartLiveFragment;

import app.prisafen.FragmentWebViewClient;
import app.prisafen.TorveLioWebViewFragment;

import app.screeninit.TwoFaFragment;

import app.transaction.ProductTaskRunnable;
import app.transaction.TransactionListFragment;

import app.ui.widget.FormatUtilsKt;

import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.InfoFragment;
import com.obderen.android.utils.GeneralHelper;

import dashboard.ActivitiesFragment;


import java.util.Arrays;

import trading.TradingMode;

import kotlin.collections.CollectionsKt;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, with {@code first} and {@code second} as its arguments.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value other than 1 to 4 makes run() a no-op.
     */
    public final int kind;
    /**
     * Expected type depends on kind: the fragment for kinds 1, 2 and 4, but the edited text for
     * kind 3.
     */
    public final Object first;
    /**
     * For kind 3 this holds the fragment, the reverse of the order the other kinds use.
     */
    public final Object second;

    /**
     * The kind code comes last, so callers pass (first, second, kind).
     */
    public ActionRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ActivitiesFragment activitiesFragment = (ActivitiesFragment) this.first;
                TradingMode mode = (TradingMode) this.second;
                TransactionListFragment transactionListFragment = activitiesFragment.transactionList;
                if (transactionListFragment != null) {
                    // The same empty list both clears the shown data and rebuilds the adapter, so
                    // the old rows are gone before the mode-specific task below runs.
                    java.util.List initialValue = CollectionsKt.emptyList();
                    transactionListFragment.updateTransactionList(initialValue);
                    transactionListFragment.setupAdapter(initialValue);
                    // runOnUiThread runs the task at once when already on the UI thread and queues
                    // it otherwise.
                    transactionListFragment.requireActivity().runOnUiThread(new ProductTaskRunnable(mode, transactionListFragment, 0));
                    transactionListFragment.getViewModel().isLoading().setValue(true);
                    return;
                }
                return;
            case 2:
                FuturesChartLiveFragment chartFragment = (FuturesChartLiveFragment) this.first;
                BookTicker ticker = (BookTicker) this.second;
                BaseFragment orderBookFragment = chartFragment.orderBookFragment;
                // Only an InfoFragment has the ask and bid bindings used below, so a null or
                // different order-book fragment leaves this branch without effect.
                InfoFragment infoFragment = orderBookFragment instanceof InfoFragment ? (InfoFragment) orderBookFragment : null;
                if (infoFragment != null) {
                    // The value of chartInterval serves as the decimal count for the panel default
                    // and for both prices below.
                    int decimals = chartFragment.chartInterval;
                    infoFragment.setDefaultDecimals(decimals);
                    // 8 is View.GONE, so the day-volume row and its divider are hidden and take no
                    // space.
                    infoFragment.getBinding().llDayVolume.setVisibility(8);
                    infoFragment.getBinding().dayVolumeDivider.setVisibility(8);
                    TextView askView = infoFragment.getBinding().tvAskValue;
                    // Each price goes through String.valueOf and then formatWithDecimals, and is
                    // joined to the fixed "USDT" suffix with one space; the two-element copy just
                    // supplies format's varargs.
                    String askText = String.format("%s %s",
                            Arrays.copyOf(new Object[]{FormatUtilsKt.formatWithDecimals(String.valueOf(ticker.getBestAskPrice()), decimals), "USDT"}, 2));
                    askView.setText(askText);
                    TextView bidView = infoFragment.getBinding().tvBidValue;
                    String bidText = String.format("%s %s",
                            Arrays.copyOf(new Object[]{FormatUtilsKt.formatWithDecimals(String.valueOf(ticker.getBestBidPrice()), decimals), "USDT"}, 2));
                    bidView.setText(bidText);
                    infoFragment.getBinding().tvInfo.setVisibility(8);
                    infoFragment.getBinding().tvInfoDesc.setVisibility(8);
                    return;
                }
                return;
            case 3:
                Editable text = (Editable) this.first;
                TwoFaFragment twoFaFragment = (TwoFaFragment) this.second;
                // Six or more characters count as a complete code: "12345" keeps submit disabled,
                // while "123456" or anything longer enables it, hides the keyboard and emits TRUE
                // on submitEvents.
                if (text.toString().length() >= 6) {
                    twoFaFragment.setSubmitEnabled(true);
                    GeneralHelper generalHelper = GeneralHelper.INSTANCE;
                    FragmentActivity activity = twoFaFragment.requireActivity();
                    View rootView = twoFaFragment.requireView();
                    generalHelper.hideKeyboard(activity, rootView);
                    twoFaFragment.submitEvents.onNext(Boolean.TRUE);
                    return;
                }
                // Shorter input, including empty input, disables submit again, so deleting a digit
                // after entering a full code turns submit back off.
                twoFaFragment.setSubmitEnabled(false);
                return;
            case 4:
                TorveLioWebViewFragment webViewFragment = (TorveLioWebViewFragment) this.first;
                WebView view = (WebView) this.second;
                int initialState = FragmentWebViewClient.INITIAL_STATE;
                TorveLioWebViewFragment.Companion companion = TorveLioWebViewFragment.Companion;
                // The web view passed as the second argument is the target of the injection.
                webViewFragment.injectJavascriptState(view);
                return;
        }
    }
}
