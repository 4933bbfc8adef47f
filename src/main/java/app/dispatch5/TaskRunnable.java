/*
 * Packs one of eight small deferred actions into a single Runnable, chosen by the kind code fixed
 * at construction. run() casts target and argument to the types that kind expects and then
 * performs the action. Kinds 0 to 6 cover the order book refresh, instrument list publishing, the
 * wallet amount state, the dashboard trading mode, delivery of fetched app settings, app event
 * logging and collection of a provider's value. Any other kind sends a message over a Flutter
 * channel. If the objects passed do not match the kind, a ClassCastException is thrown only when
 * run() executes.
 */
package app.dispatch5;

import android.content.Context;
import android.os.Bundle;

import app.event.UpdateInstrumentListEvent;

import app.client.RxBus;

import app.presenter.AmountLoaded;

import app.presenter.WalletViewModel;

import app.product.InstrumentsLoaded;

import app.product.ProductViewModel;

import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.OrderBookFragment;

import dashboard.DashboardFragment;
import dashboard.DashboardMenuFragment;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import sdk.DefaultReply;
import com.facebook.FacebookSdk;

import com.facebook.appevents.AppEventsLogger;

import com.facebook.appevents.codeless.CodelessLoggingEventListener;

import trading.TradingMode;

import com.google.firebase.inject.Provider;

import component.ResultCollector;

import channel.ChannelApi;
import channel.PigeonCodecs;
import channel.TransactionViewModel;

import kotlin.Pair;

import io.flutter.plugin.common.BasicMessageChannel;

import reply.ReplyAdapter;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 6, including a negative one, falls to the default branch.
        switch (this.kind) {
            case 0: {
                SpotChartLiveFragment liveFragment = (SpotChartLiveFragment) this.target;
                Pair pair = (Pair) this.argument;
                BaseFragment child = liveFragment.getCurrentFragment();
                // The pair's first and second lists are passed in that order. If the current child
                // is not an order book, the update is dropped.
                if (child instanceof OrderBookFragment) {
                    ((OrderBookFragment) child).updateOrderBook((List) pair.getFirst(), (List) pair.getSecond());
                }
                return;
            }
            case 1: {
                ProductViewModel viewModel = (ProductViewModel) this.target;
                ArrayList instrumentList = (ArrayList) this.argument;
                UpdateInstrumentListEvent event = new UpdateInstrumentListEvent(true);
                // The bus event is posted before the list is handed to the live data. postValue
                // queues delivery to the main thread, so this kind may run on any thread.
                RxBus.events.post(event);
                viewModel.instrumentsLiveData.postValue(new InstrumentsLoaded(instrumentList));
                return;
            }
            case 2: {
                WalletViewModel viewModel = (WalletViewModel) this.target;
                BigDecimal coinCourse = (BigDecimal) this.argument;
                // setValue, unlike postValue in kind 1, must be called on the main thread, so this
                // kind has to run there.
                viewModel.stateLiveData.setValue(new AmountLoaded(coinCourse));
                return;
            }
            case 3: {
                DashboardFragment dashboard = (DashboardFragment) this.target;
                TradingMode mode = (TradingMode) this.argument;
                DashboardMenuFragment menuFragment = dashboard.menuFragment;
                // If menuFragment is null, the chosen mode is dropped.
                if (menuFragment != null) {
                    menuFragment.onApplySelectedMode(mode);
                }
                return;
            }
            case 4: {
                FetchedAppSettingsManager.FetchedAppSettingsCallback badgeType = (FetchedAppSettingsManager.FetchedAppSettingsCallback) this.target;
                FetchedAppSettings result = (FetchedAppSettings) this.argument;
                badgeType.onSuccess(result);
                return;
            }
            case 5: {
                String eventName = (String) this.target;
                Bundle parameters = (Bundle) this.argument;
                // Logging is skipped entirely once the crash shield has flagged
                // CodelessLoggingEventListener. Any throwable raised while logging goes to the
                // shield instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(CodelessLoggingEventListener.class)) {
                    try {
                        Context context = FacebookSdk.getApplicationContext();
                        AppEventsLogger.newLogger(context).logEvent(eventName, parameters);
                    } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(e, CodelessLoggingEventListener.class);
                    }
                }
                return;
            }
            case 6: {
                ResultCollector collector = (ResultCollector) this.target;
                Provider provider = (Provider) this.argument;
                // Holding the collector's lock makes the null check and the add happen as one
                // step. While values is null the provider is queued, and otherwise its value is
                // fetched now and added.
                synchronized (collector) {
                    if (collector.values == null) {
                        collector.pendingProviders.add(provider);
                    } else {
                        collector.values.add(provider.get());
                    }
                }
                return;
            }
            default: {
                TransactionViewModel channel = (TransactionViewModel) this.target;
                String message = (String) this.argument;
                ChannelApi api = channel.api;
                // With no api attached, the message is dropped. Otherwise the identifier and the
                // message are sent as a two-element list, and the reply goes to a ReplyAdapter
                // that wraps the shared DefaultReply.
                if (api != null) {
                    DefaultReply reply = DefaultReply.INSTANCE;
                    Long identifier = api.getIdentifier(channel);
                    new BasicMessageChannel<>(api.messenger, "dev.flutter.pigeon.JavaScriptChannelFlutterApi.postMessage", PigeonCodecs.Codec.INSTANCE)
                            .send(new ArrayList<>(Arrays.asList(new Serializable[]{identifier, message})), new ReplyAdapter(reply, 14));
                }
                return;
            }
        }
    }
}
