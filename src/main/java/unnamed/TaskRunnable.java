/*
 * One Runnable class that runs one of six deferred actions, selected by kind, on a target and
 * payload captured at construction. Kind 0 captures a photo after an MRZ read, 1 posts loaded
 * networks to a view model, 2 recolours the activities header for a trading mode, and 3 passes an
 * EditText's text to a function. Kind 4 stores a key-value pair in preferences, and any other kind
 * sends one app event for on-device processing. Target and payload must have the types that kind
 * expects, or run throws ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.obderen.android.gl.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jmrtd.lds.icao.MRZInfo;

import dashboard.ActivitiesFragment;
import dashboard.DashboardFragment;
import app.presenter.NetworksLoaded;
import app.presenter.WalletViewModel;
import app.dispatch.ActionRunnable;
import trading.TradingMode;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 4 are explicit, and any other value takes the app-event
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                MrzScanFragment owner = (MrzScanFragment) this.target;
                MRZInfo mrzInfo = (MRZInfo) this.payload;
                // Kotlin parameter checks: a null target or payload throws NullPointerException
                // before any work.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(mrzInfo, "$mrzInfo");
                // An IllegalStateException from capturePhoto or whenAvailable is swallowed, so a
                // failed capture attempt is dropped and no result callback runs.
                try {
                    // Skips the capture entirely when no callback is registered.
                    if (owner.callback != null) {
                        io.fotoapparat.result.PendingResult<io.fotoapparat.result.BitmapPhoto> photo = owner.capturePhoto();
                        if (photo != null) {
                            photo.whenAvailable(new MrzResultCallback(owner, mrzInfo));
                        }
                    }
                } catch (IllegalStateException e) {
                    // ignored
                }
                return;
            }
            case 1: {
                WalletViewModel viewModel = (WalletViewModel) this.target;
                ArrayList networks = (ArrayList) this.payload;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(networks, "$networks");
                // postValue hands the state to LiveData for delivery on the main thread, so this
                // branch may run on any thread.
                viewModel.stateLiveData.postValue(new NetworksLoaded(networks));
                return;
            }
            case 2: {
                DashboardFragment fragment = (DashboardFragment) this.target;
                TradingMode mode = (TradingMode) this.payload;
                int flags = DashboardFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(mode, "$mode");
                ActivitiesFragment activitiesFragment = fragment.activitiesFragment;
                if (activitiesFragment != null) {
                    // Ordinals 0 and 1 pick the two header colours; any other mode keeps the
                    // current background but still posts the follow-up.
                    int ordinal = mode.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            activitiesFragment.getBinding().header.setBackgroundResource(R.color.bg_simulator_primary_color);
                        }
                    } else {
                        activitiesFragment.getBinding().header.setBackgroundResource(R.color.btz_color_primary);
                    }
                    // Queues ActionRunnable kind 1 on the content view rather than running it now.
                    activitiesFragment.getBinding().content.post(new ActionRunnable(activitiesFragment, mode, 1));
                }
                return;
            }
            case 3: {
                Function1 function = (Function1) this.target;
                EditText editText = (EditText) this.payload;
                Intrinsics.checkNotNullParameter(function, "$function");
                Intrinsics.checkNotNullParameter(editText, "$this_listenWithDelay");
                // Reads the text when run executes, not when the runnable was created, so a
                // delayed post sees the latest input.
                function.invoke(editText.getText().toString());
                return;
            }
            case 4: {
                String key = (String) this.target;
                String value = (String) this.payload;
                UserDataStore store = UserDataStore.INSTANCE;
                // The block is skipped when CrashShieldHandler.isObjectCrashing reports true for
                // UserDataStore. Any Throwable inside is handed to CrashShieldHandler.handleThrowable
                // instead of reaching the caller.
                if (!CrashShieldHandler.isObjectCrashing(UserDataStore.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(key, "$key");
                        Intrinsics.checkNotNullParameter(value, "$value");
                        // UserDataStore.initStore() runs before preferences are read; it does its
                        // work only while the store's initialised flag is false.
                        UserDataStore.initStore();
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
                        // A null here is reported as an uninitialised sharedPreferences property;
                        // that throw is caught below and passed to CrashShieldHandler.
                        if (preferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                        // apply writes in the background, so the value may not be on disk yet when
                        // run returns.
                        preferences.edit().putString(key, value).apply();
                    } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(e, UserDataStore.class);
                    }
                }
                return;
            }
            default: {
                String applicationId = (String) this.target;
                AppEvent event = (AppEvent) this.payload;
                OnDeviceProcessingManager manager = OnDeviceProcessingManager.INSTANCE;
                // Same crash-shield pattern as kind 4, keyed on OnDeviceProcessingManager.
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                        Intrinsics.checkNotNullParameter(event, "$event");
                        RemoteServiceWrapper serviceWrapper = RemoteServiceWrapper.INSTANCE;
                        // Wraps the single event in a one-element list, the form sendCustomEvents
                        // takes.
                        List list = kotlin.collections.CollectionsKt.listOf(event);
                        // This inner guard has its own catch, so a failure in the service call is
                        // reported against RemoteServiceWrapper rather than OnDeviceProcessingManager.
                        if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper.class)) {
                            try {
                                RemoteServiceWrapper.sendCustomEvents(applicationId, list);
                            } catch (Throwable e) {
                                CrashShieldHandler.handleThrowable(e, RemoteServiceWrapper.class);
                            }
                        }
                    } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(e, OnDeviceProcessingManager.class);
                    }
                }
                return;
            }
        }
    }

    public TaskRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
