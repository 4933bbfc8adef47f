package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.x_2;

import app.event.GlobalQREvent;
import app.event.WithdrawQrEvent;

import app.account.model.AccountPosition;
import app.account.model.Instrument;
import app.client.RxBus;
import app.events2.AppEventsUtility;
import app.instrument.market.InstrumentViewModel;

import camera.CameraSource;

import com.obderen.android.BaseActivity;
import com.obderen.android.barcode.ui.camera.CameraSourcePreview;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.ui.CheckQrFragment;
import com.obderen.android.utils.GeneralHelper;
import com.britefen.ymchat.YMChat;
import com.britefen.ymchat.models.YellowDataCallback;
import com.britefen.ymchat.models.YellowUnreadMessageResponse;

import dashboard.DashboardAssetFragment;
import dashboard.DashboardFragment;

import fa.r_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import nfc.identity.ScanNfcFragment;

import trading.TradingMode;

import app.errors.e0_2;
import app.errors.q;

import unnamed.UiHelpers;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, with {@code first} and {@code second} as its arguments.
 */
public final class TaggedRunnable implements Runnable {
    /**
     * kind picks the branch in run(); 0 to 13 have their own cases, and any other value falls to
     * the default branch, which casts first and second as that branch expects.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second must have the types the chosen kind casts them to; a mismatch only shows up
     * as a ClassCastException when run() executes.
     */
    public TaggedRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut for kind 3 that stores data in first and the fragment in second, the order the kind
     * 3 branch casts them in.
     */
    public TaggedRunnable(CheckQrFragment fragment, String data) {
        this.kind = 3;
        this.second = fragment;
        this.first = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String fragmentName = (String) this.first;
                FragmentException violation = (FragmentException) this.second;
                // Logs and then rethrows the violation, so running kind 0 always ends in an
                // exception on the thread that runs it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                throw violation;
            case 1:
                InstrumentViewModel viewModel = (InstrumentViewModel) this.first;
                AccountPosition position = (AccountPosition) this.second;
                x_2 liveData = viewModel.accountsLiveData;
                Iterable instruments = SharedPrefs.Companion.getInstruments();
                // The filtered list is handed to liveData.k even when it is empty, so no matching
                // instrument still replaces the previous value.
                ArrayList arrayList = new ArrayList();
                for (Object element : instruments) {
                    if (tw.m_2.C(((Instrument) element).getProduct1Symbol(), position.getProductSymbol(), true))
                        arrayList.add(element);
                }
                liveData.k(arrayList);
                return;
            case 2:
                ScanNfcFragment scanFragment = (ScanNfcFragment) this.first;
                Intent intent = (Intent) this.second;
                lu.j_2<Object>[] scanBindingProperties = ScanNfcFragment.bindingProperties;
                // -1 is Activity.RESULT_OK; finishing right after delivers the intent to whoever
                // started the activity.
                scanFragment.requireActivity().setResult(-1, intent);
                scanFragment.requireActivity().finish();
                return;
            case 3:
                String data = (String) this.first;
                CheckQrFragment qrFragment = (CheckQrFragment) this.second;
                CheckQrFragment.Companion companion = CheckQrFragment.Companion;
                // findViewById can return null once the view is gone, and then the camera steps
                // are skipped. A release error is only logged and does not stop the address
                // handling below.
                if (((CameraSourcePreview) qrFragment.findViewById(R.id.preview)) != null) {
                    CameraSource cameraSource = ((CameraSourcePreview) qrFragment.findViewById(R.id.preview)).cameraSource;
                    if (cameraSource != null) {
                        cameraSource.stop();
                    }
                    try {
                        CameraSourcePreview cameraSourcePreview = (CameraSourcePreview) qrFragment.findViewById(R.id.preview);
                        CameraSource previewSource = cameraSourcePreview.cameraSource;
                        if (previewSource != null) {
                            previewSource.release();
                            // Clearing the field means a later run finds null and does not release
                            // the same source twice.
                            cameraSourcePreview.cameraSource = null;
                        }
                    } catch (Exception releaseError) {
                        AppEventsUtility.logException(releaseError, "CheckQrFragment");
                    }
                }
                // If parsing throws, the raw data is stored as the deposit tag and the saved
                // deposit address is left as it was.
                try {
                    SharedPrefs.Companion.saveDepositAddress((String) GeneralHelper.Companion.parseDepositAddress(data).a);
                    SharedPrefs.Companion.saveDepositTag((String) GeneralHelper.Companion.parseDepositAddress(data).b);
                } catch (Exception parseError) {
                    AppEventsUtility.logException(parseError, "CheckQrFragment");
                    SharedPrefs.Companion.saveDepositTag(data);
                }
                // handled makes the popup and event posting happen at most once per fragment, but
                // the preference writes above repeat on every run.
                if (qrFragment.handled) {
                    return;
                }
                qrFragment.handled = true;
                // An action matching GLOBAL_QR_TYPE posts a GlobalQREvent; every other action
                // posts a WithdrawQrEvent with the same data.
                if (tw.m_2.C(qrFragment.action, CheckQrFragment.GLOBAL_QR_TYPE, true)) {
                    BaseActivity mainActivity = qrFragment.mainActivity;
                    if (mainActivity != null) {
                        mainActivity.popUpFragment();
                    }
                    SharedPrefs.Companion.saveDepositAddress((String) GeneralHelper.Companion.parseDepositAddress(data).a);
                    SharedPrefs.Companion.saveDepositTag((String) GeneralHelper.Companion.parseDepositAddress(data).b);
                    RxBus rxBus = RxBus.Companion;
                    RxBus.events.post(new GlobalQREvent(data));
                    return;
                }
                BaseActivity activity = qrFragment.mainActivity;
                if (activity != null) {
                    activity.popUpFragment();
                }
                SharedPrefs.Companion.saveDepositAddress((String) GeneralHelper.Companion.parseDepositAddress(data).a);
                SharedPrefs.Companion.saveDepositTag((String) GeneralHelper.Companion.parseDepositAddress(data).b);
                RxBus withdrawBus = RxBus.Companion;
                RxBus.events.post(new WithdrawQrEvent(data));
                return;
            case 4:
                DashboardFragment dashboardFragment = (DashboardFragment) this.first;
                TradingMode mode = (TradingMode) this.second;
                int defaultState = DashboardFragment.defaultState;
                DashboardAssetFragment dashboardAssetFragment = dashboardFragment.activitiesFragment;
                if (dashboardAssetFragment != null) {
                    dashboardAssetFragment.updateMode(mode);
                    return;
                }
                return;
            case 5:
                fa.a_2 accessTokenAppId = (fa.a_2) this.first;
                fa.c_2 appEvent = (fa.c_2) this.second;
                fa.f_2 appEventQueue = fa.f_2.a;
                // Nothing runs when za.a_2.b(fa.f_2.class) is true, and any Throwable below goes
                // to za.a_2.a instead of propagating.
                if (za.a_2.b(fa.f_2.class)) {
                    return;
                }
                try {
                    ji.c_2 eventStore = fa.f_2.b;
                    // The event is added while holding the store's lock.
                    synchronized (eventStore) {
                        r_2 sessionEvents = eventStore.n(accessTokenAppId);
                        if (sessionEvents != null) {
                            sessionEvents.a(appEvent);
                        }
                    }
                    // Flush right away once more than 100 events are queued, else schedule a delayed flush
                    if (fa.i_2.c.b() != fa.h_2.b_2.EXPLICIT_ONLY && fa.f_2.b.m() > 100) {
                        fa.f_2.d(fa.m_2.EVENT_THRESHOLD);
                        return;
                    } else {
                        // A new 15-second flush is scheduled only while fa.f_2.d is null, so later
                        // events only join the queue.
                        if (fa.f_2.d == null) {
                            fa.f_2.d = fa.f_2.c.schedule(fa.f_2.e, 15L, TimeUnit.SECONDS);
                            return;
                        }
                        return;
                    }
                } catch (Throwable th) {
                    za.a_2.a(th, fa.f_2.class);
                    return;
                }
            case 6:
                final Context context = (Context) this.first;
                final fa.i_2 logger = (fa.i_2) this.second;
                Bundle bundle = new Bundle();
                // kitClasses and kitKeys are parallel arrays: entry i sets flag kitKeys[i] and bit
                // i of the mask when kitClasses[i] loads. For example, only the first and third
                // classes present gives a bitmask of 0b101 = 5.
                String[] kitClasses = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                        "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                        "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient",
                        "com.android.vending.billing.IInAppBillingService"};
                String[] kitKeys = {"core_lib_included", "login_lib_included", "share_lib_included",
                        "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                        "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                        "billing_client_lib_included", "billing_service_lib_included"};
                int index = 0;
                int bitmask = 0;
                while (true) {
                    int nextIndex = index + 1;
                    String className = kitClasses[index];
                    String key = kitKeys[index];
                    try {
                        Class.forName(className);
                        bundle.putInt(key, 1);
                        bitmask = (1 << index) | bitmask;
                    } catch (ClassNotFoundException ignored) {
                        // kit not bundled
                    }
                    // The loop stops after index 10, the eleventh entry. Adding a class means
                    // raising this bound and keeping both arrays the same length; an int mask
                    // holds at most 31 entries.
                    if (nextIndex > 10) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                        // Logging happens only when the mask differs from the stored one. With no
                        // class present the mask is 0 and equals the default, so nothing is ever
                        // logged.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                            logger.f("fb_sdk_initialize", bundle);
                            return;
                        }
                        return;
                    }
                    index = nextIndex;
                }
            case 7:
                String tree = (String) this.first;
                ia.g_2 viewIndexer = (ia.g_2) this.second;
                ia.g_2.a_2 indexerHelper = ia.g_2.e;
                if (za.a_2.b(ia.g_2.class)) {
                    return;
                }
                try {
                    String hash = e0_2.x("MD5", tree);
                    ea.a_2 accessToken = ea.a_2.l.b();
                    // Indexing is skipped when the hash of tree equals viewIndexer.d. A null hash
                    // or a cleared d always lets it proceed.
                    if (hash != null && hash.equals(viewIndexer.d)) {
                        return;
                    }
                    ia.g_2.a_2 taskHelper = ia.g_2.e;
                    ea.v_2 sdk = ea.v_2.a;
                    viewIndexer.b(taskHelper.a(tree, accessToken, ea.v_2.b()), hash);
                    return;
                } catch (Throwable indexError) {
                    za.a_2.a(indexError, ia.g_2.class);
                    return;
                }
            case 8:
                q.b_2 callback = (q.b_2) this.first;
                q settingsManager = q.a;
                callback.onSuccess();
                return;
            case 9:
                fi.a_2 registry = (fi.a_2) this.first;
                hi.f_2 request = (hi.f_2) this.second;
                ai.a_2 registryLogger = fi.a_2.g;
                ii.e_2 handler = registry.b(request);
                // Nothing is added when registry.b returns null.
                if (handler != null) {
                    registry.a.add(handler);
                    return;
                }
                return;
            case 10:
                fi.g_2 taskRegistry = (fi.g_2) this.first;
                hi.f_2 taskRequest = (hi.f_2) this.second;
                ai.a_2 taskRegistryLogger = fi.g_2.f;
                ii.b_2 taskHandler = taskRegistry.b(taskRequest);
                // Nothing is added when taskRegistry.b returns null.
                if (taskHandler != null) {
                    taskRegistry.b.add(taskHandler);
                    return;
                }
                return;
            case 11:
                gi.d_2 broker = (gi.d_2) this.first;
                gi.b_2 payload = (gi.b_2) this.second;
                ai.a_2 brokerLogger = gi.d_2.r;
                broker.e(payload.a, payload.b);
                return;
            case 12:
                YMChat.b((YellowDataCallback) this.first, (YellowUnreadMessageResponse) this.second);
                return;
            case 13:
                yo.i_2.d_2 resultReporter = (yo.i_2.d_2) this.first;
                fp.a_2 channelMessage = (fp.a_2) this.second;
                HashMap<String, Integer> errorCodes = bp.a_2.B;
                resultReporter.success(channelMessage.b);
                return;
            // Reached for any kind outside 0 to 13; first must be a yo.d_2.a_2 and second an
            // IllegalStateException.
            default:
                yo.d_2.a_2 result = (yo.d_2.a_2) this.first;
                Throwable illegalStateException = (IllegalStateException) this.second;
                result.a(UiHelpers.newBuilder("Caught IllegalStateException: ").append(illegalStateException.getMessage()).toString());
                return;
        }
    }
}
