package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.text.Editable;
import android.util.Log;
import android.util.Pair;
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
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import dashboard.ActivitiesFragment;

import ea.c0_2;
import ea.d0;
import ea.y_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import trading.TradingMode;

import tt.r_2;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, with {@code first} and {@code second} as its arguments.
 */
public final class ActionRunnable implements Runnable {
    /**
     * kind picks the branch in run(); any value other than 0 to 12 takes the default branch, which
     * casts first to yo.d_2.a_2 and second to Map.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FutureTradingViewModel.Policy policy = (FutureTradingViewModel.Policy) this.first;
                FragmentException violation = (FragmentException) this.second;
                // Runs the policy's action instead of throwing, unlike kind 0 in TaggedRunnable.
                policy.action.invoke();
                return;
            case 1:
                ActivitiesFragment activitiesFragment = (ActivitiesFragment) this.first;
                TradingMode mode = (TradingMode) this.second;
                lu.j_2<Object>[] bindingDelegates = ActivitiesFragment.bindingDelegates;
                TransactionListFragment transactionListFragment = activitiesFragment.previewList;
                // Resets the list to r_2.a, then hands the mode to ProductTaskRunnable on the UI
                // thread and marks loading. Does nothing while previewList is null.
                if (transactionListFragment != null) {
                    r_2 initialValue = r_2.a;
                    transactionListFragment.updateTransactionList(initialValue);
                    transactionListFragment.setupAdapter(initialValue);
                    transactionListFragment.requireActivity().runOnUiThread(new ProductTaskRunnable(mode, transactionListFragment, 0));
                    transactionListFragment.getViewModel().setLoading(true);
                    return;
                }
                return;
            case 2:
                FuturesChartLiveFragment chartFragment = (FuturesChartLiveFragment) this.first;
                BookTicker ticker = (BookTicker) this.second;
                lu.j_2<Object>[] chartBindingProperties = FuturesChartLiveFragment.bindingProperties;
                BaseFragment orderBookFragment = chartFragment.orderBookFragment;
                // Only an InfoFragment receives the ticker; any other fragment type is ignored.
                InfoFragment infoFragment = orderBookFragment instanceof InfoFragment ? (InfoFragment) orderBookFragment : null;
                if (infoFragment != null) {
                    int decimals = chartFragment.chartInterval;
                    infoFragment.defaultDecimals = decimals;
                    // 8 is View.GONE.
                    infoFragment.getBinding().b.setVisibility(8);
                    infoFragment.getBinding().a.setVisibility(8);
                    TextView askView = infoFragment.getBinding().c;
                    // chartInterval sets the decimals, and the text is the formatted price, a
                    // space, then USDT.
                    String askText = String.format("%s %s",
                            Arrays.copyOf(new Object[]{FormatUtilsKt.formatWithDecimals(String.valueOf(ticker.getBestAskPrice()), decimals), "USDT"}, 2));
                    askView.setText(askText);
                    TextView bidView = infoFragment.getBinding().d;
                    String bidText = String.format("%s %s",
                            Arrays.copyOf(new Object[]{FormatUtilsKt.formatWithDecimals(String.valueOf(ticker.getBestBidPrice()), decimals), "USDT"}, 2));
                    bidView.setText(bidText);
                    infoFragment.getBinding().i.setVisibility(8);
                    infoFragment.getBinding().j.setVisibility(8);
                    return;
                }
                return;
            case 3:
                Editable text = (Editable) this.first;
                TwoFaFragment twoFaFragment = (TwoFaFragment) this.second;
                // Every run with six or more characters enables submit, hides the keyboard and
                // emits TRUE again. Shorter input only disables submit.
                if (text.toString().length() >= 6) {
                    lu.j_2<Object>[] twoFaProperties = TwoFaFragment.properties;
                    twoFaFragment.setSubmitEnabled(true);
                    GeneralHelper generalHelper = GeneralHelper.Companion;
                    FragmentActivity activity = twoFaFragment.requireActivity();
                    View rootView = twoFaFragment.requireView();
                    generalHelper.hideKeyboard(activity, rootView);
                    twoFaFragment.submitEvents.d(Boolean.TRUE);
                    return;
                }
                lu.j_2<Object>[] shortInputProperties = TwoFaFragment.properties;
                twoFaFragment.setSubmitEnabled(false);
                return;
            case 4:
                TorveLioWebViewFragment webViewFragment = (TorveLioWebViewFragment) this.first;
                WebView view = (WebView) this.second;
                int initialState = FragmentWebViewClient.INITIAL_STATE;
                TorveLioWebViewFragment.Companion companion = TorveLioWebViewFragment.Companion;
                webViewFragment.injectJavascriptState(view);
                return;
            case 5:
                ArrayList callbacks = (ArrayList) this.first;
                c0_2 requests = (c0_2) this.second;
                // Every pair's callback gets its response before any batch callback in requests.d
                // runs.
                for (Pair pair : (ArrayList<Pair>) callbacks) {
                    y_2.b_2 callback = (y_2.b_2) pair.first;
                    Object response = pair.second;
                    callback.b((d0) response);
                }
                for (c0_2.a_2 batchCallback : (ArrayList<c0_2.a_2>) requests.d) {
                    batchCallback.a(requests);
                }
                return;
            case 6:
                ia.g_2 indexer = (ia.g_2) this.first;
                TimerTask indexingTask = (TimerTask) this.second;
                ia.g_2.a_2 indexerHelper = ia.g_2.e;
                if (za.a_2.b(ia.g_2.class)) {
                    return;
                }
                try {
                    try {
                        // The old timer is cancelled before a new one starts, so this indexer
                        // keeps at most one running timer. Clearing d makes the next tree hash
                        // check in TaggedRunnable kind 7 fail, so the tree is sent again.
                        Timer timer = indexer.c;
                        if (timer != null) {
                            timer.cancel();
                        }
                        indexer.d = null;
                        Timer newTimer = new Timer();
                        // Runs at once, then every 1000 ms. Scheduling the same TimerTask a second
                        // time throws IllegalStateException, which the catch below logs.
                        newTimer.scheduleAtFixedRate(indexingTask, 0L, 1000L);
                        indexer.c = newTimer;
                        return;
                    } catch (Exception scheduleError) {
                        Log.e(ia.g_2.f, "Error scheduling indexing job", scheduleError);
                        return;
                    }
                } catch (Throwable th) {
                    za.a_2.a(th, ia.g_2.class);
                    return;
                }
            case 7:
                la.g_2 billingWrapper = (la.g_2) this.first;
                Runnable queryPurchaseHistoryRunnable = (Runnable) this.second;
                la.g_2.b_2 billingConfig = la.g_2.s;
                if (za.a_2.b(la.g_2.class)) {
                    return;
                }
                try {
                    // Passes a copy of r, so changes to r during the call do not alter the list
                    // handed over.
                    billingWrapper.d(new ArrayList<>(billingWrapper.r), queryPurchaseHistoryRunnable);
                    return;
                } catch (Throwable purchaseError) {
                    za.a_2.a(purchaseError, la.g_2.class);
                    return;
                }
            case 8:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int jobValue = JobInfoSchedulerService.a;
                // false tells JobScheduler the job needs no reschedule.
                jobService.jobFinished(jobParameters, false);
                return;
            case 9:
                Map.Entry subscriberAndCallback = (Map.Entry) this.first;
                jh.a_2 event = (jh.a_2) this.second;
                ((jh.b_2) subscriberAndCallback.getKey()).a(event);
                return;
            case 10:
                yh.u_2 perfPrefs = (yh.u_2) this.first;
                Context applicationContext = (Context) this.second;
                // The preferences are set only once; a later run or a null context leaves them
                // unchanged.
                if (perfPrefs.a == null && applicationContext != null) {
                    perfPrefs.a = applicationContext.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            case 11:
                fi.a_2 registry = (fi.a_2) this.first;
                hi.f_2 request = (hi.f_2) this.second;
                ai.a_2 registryLogger = fi.a_2.g;
                ii.e_2 handler = registry.b(request);
                if (handler != null) {
                    registry.a.add(handler);
                    return;
                }
                return;
            case 12:
                fi.g_2 taskRegistry = (fi.g_2) this.first;
                hi.f_2 taskRequest = (hi.f_2) this.second;
                ai.a_2 taskRegistryLogger = fi.g_2.f;
                ii.b_2 taskHandler = taskRegistry.b(taskRequest);
                if (taskHandler != null) {
                    taskRegistry.b.add(taskHandler);
                    return;
                }
                return;
            default:
                ((yo.d_2.a_2) this.first).success((Map) this.second);
                return;
        }
    }
}
