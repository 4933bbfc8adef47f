/*
 * Bundles a deferred action as a Runnable keyed by a kind code; run() casts first and second to
 * the types that kind expects. Kind 0 logs a fragment strict-mode violation and rethrows it. Kind
 * 1 filters stored instruments to those matching a position's product, and kind 2 finishes an NFC
 * scan screen with a result. Kind 3 tears down the QR camera, stores the deposit address and tag
 * parsed from a scanned string, and posts an event once. Kind 4 forwards a trading mode to the
 * dashboard's asset fragment. The second constructor builds kind 3 directly, storing its arguments
 * in the order run() reads them.
 */
package app.dispatch;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.event.GlobalQREvent;
import app.event.WithdrawQrEvent;

import app.account.model.AccountPosition;
import app.account.model.Instrument;
import app.client.RxBus;
import app.events2.AppEventsUtility;
import app.instrument.market.InstrumentViewModel;

import com.google.android.gms.vision.CameraSource;

import com.obderen.android.BaseActivity;
import com.obderen.android.barcode.ui.camera.CameraSourcePreview;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.ui.CheckQrFragment;
import com.obderen.android.utils.GeneralHelper;

import dashboard.DashboardAssetFragment;
import dashboard.DashboardFragment;


import java.util.ArrayList;

import nfc.identity.ScanNfcFragment;

import trading.TradingMode;


import kotlin.text.StringsKt;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, with {@code first} and {@code second} as its arguments.
 */
public final class TaggedRunnable implements Runnable {
    /**
     * Any value outside 0 to 4 makes run() do nothing.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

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
                // The violation is logged with its stack trace under the FragmentStrictMode tag
                // and then thrown out of run(), so the thread running this gets an uncaught
                // exception. Since run() declares no checked exceptions, FragmentException must be
                // unchecked.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                throw violation;
            case 1:
                InstrumentViewModel viewModel = (InstrumentViewModel) this.first;
                AccountPosition position = (AccountPosition) this.second;
                MutableLiveData liveData = viewModel.getAccountsLiveData();
                Iterable instruments = SharedPrefs.INSTANCE.getInstruments();
                ArrayList arrayList = new ArrayList();
                // Keeps instruments whose first product symbol equals the position's product
                // symbol ignoring case (third argument true), so "btc" matches "BTC"; the order of
                // the stored list is kept.
                for (Object element : instruments) {
                    if (StringsKt.equals(((Instrument) element).getProduct1Symbol(), position.getProductSymbol(), true))
                        arrayList.add(element);
                }
                // The live data gets a new list, which is empty when nothing matches;
                // LiveData.setValue must be called on the main thread.
                liveData.setValue(arrayList);
                return;
            case 2:
                ScanNfcFragment scanFragment = (ScanNfcFragment) this.first;
                Intent intent = (Intent) this.second;
                // -1 is Activity.RESULT_OK; the intent becomes the result delivered to the caller
                // once the activity finishes.
                scanFragment.requireActivity().setResult(-1, intent);
                scanFragment.requireActivity().finish();
                return;
            case 3:
                String data = (String) this.first;
                CheckQrFragment qrFragment = (CheckQrFragment) this.second;
                CheckQrFragment.Companion companion = CheckQrFragment.Companion;
                // Camera teardown happens only when the preview view exists. stop() comes first,
                // then release() inside a try so that a failure is logged instead of aborting the
                // handler. Nulling the field lets a later pass skip release.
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
                            cameraSourcePreview.cameraSource = null;
                        }
                    } catch (Exception releaseError) {
                        AppEventsUtility.logException(releaseError, "CheckQrFragment");
                    }
                }
                try {
                    // parseDepositAddress yields a pair: first is saved as the deposit address and
                    // second as the tag. If anything here throws, the whole raw scanned string is
                    // saved as the tag instead.
                    SharedPrefs.INSTANCE.saveDepositAddress((String) GeneralHelper.INSTANCE.parseDepositAddress(data).getFirst());
                    SharedPrefs.INSTANCE.saveDepositTag((String) GeneralHelper.INSTANCE.parseDepositAddress(data).getSecond());
                } catch (Exception parseError) {
                    AppEventsUtility.logException(parseError, "CheckQrFragment");
                    SharedPrefs.INSTANCE.saveDepositTag(data);
                }
                // After the first run sets handled, later runs still tear down the camera and
                // store the deposit values but skip popping the fragment and posting events.
                if (qrFragment.handled) {
                    return;
                }
                qrFragment.handled = true;
                // A state equal to TYPE_GLOBAL, ignoring case, leads to a GlobalQREvent; any other
                // state falls through to a WithdrawQrEvent. Both paths pop the fragment first when
                // mainActivity is set.
                if (StringsKt.equals(qrFragment.state, CheckQrFragment.TYPE_GLOBAL, true)) {
                    BaseActivity mainActivity = qrFragment.mainActivity;
                    if (mainActivity != null) {
                        mainActivity.popUpFragment();
                    }
                    try {
                        SharedPrefs.INSTANCE.saveDepositAddress((String) GeneralHelper.INSTANCE.parseDepositAddress(data).getFirst());
                        SharedPrefs.INSTANCE.saveDepositTag((String) GeneralHelper.INSTANCE.parseDepositAddress(data).getSecond());
                    } catch (Exception parseError) {
                        // Already logged and handled by the first attempt above.
                    }
                    // The event carries the raw scanned string, not the parsed address.
                    RxBus.INSTANCE.post(new GlobalQREvent(data));
                    return;
                }
                BaseActivity activity = qrFragment.mainActivity;
                if (activity != null) {
                    activity.popUpFragment();
                }
                try {
                    SharedPrefs.INSTANCE.saveDepositAddress((String) GeneralHelper.INSTANCE.parseDepositAddress(data).getFirst());
                    SharedPrefs.INSTANCE.saveDepositTag((String) GeneralHelper.INSTANCE.parseDepositAddress(data).getSecond());
                } catch (Exception parseError) {
                    // Already logged and handled by the first attempt above.
                }
                RxBus.INSTANCE.post(new WithdrawQrEvent(data));
                return;
            case 4:
                DashboardFragment dashboardFragment = (DashboardFragment) this.first;
                TradingMode mode = (TradingMode) this.second;
                int defaultState = DashboardFragment.ZERO;
                // The mode is forwarded only when the dashboard has an asset fragment; otherwise
                // nothing happens.
                DashboardAssetFragment dashboardAssetFragment = dashboardFragment.assetFragment;
                if (dashboardAssetFragment != null) {
                    dashboardAssetFragment.updateMode(mode);
                    return;
                }
                return;
        }
    }
}
