/*
 * Routes callbacks from several unrelated interfaces through one class. Twelve preallocated
 * instances differ only in kind, and only onBooleanChanged and onResult branch on it; accept,
 * onActivityResult and readFrom act the same for every instance. The feature-toggle callbacks
 * change static state on other singletons: a logger flag, a helper's config, a tracking flag and a
 * one-time monitor start. Each of these updates is wrapped in CrashGuard checks, so a class
 * already marked as crashing is skipped and a throwable is handed to CrashGuard instead of
 * escaping.
 */
package app.ui.listeners;

import android.util.JsonReader;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.ui.SettingFragment;

import consumers.Consumer;
import failures.FailureListener;
import features.FeatureRegistry;
import handlers.ResultHandler;
import helpers.LazyHelper;
import json.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import monitor.MonitorStarter;
import monitor.PollingScheduler;
import safety.CrashGuard;
import sdk.SdkLogger;
import settings.AppSettings;
import settings.FeatureChecker;
import settings.SettingsManager;
import stream.Signals;
import stream.Source;
import stream.Stream;
import tracking.TrackingState;

import java.util.concurrent.TimeUnit;

// Shared callback object; kind selects which behaviour the switching methods run.
public final class CallbackDispatcher
implements ActivityResultCallback, FeatureChecker.Callback, FailureListener, JsonParser.Reader, Consumer,
        Stream.Head.Listener, Stream.Tail.Listener, Source.Listener, ResultHandler {
    /**
     * Kinds 1 to 4 serve as feature callbacks. onBooleanChanged sends kind 4 and any unlisted
     * kind, including 0 and 5 to 11, to its default branch.
     */
    public static final CallbackDispatcher ACTIVITY_RESULT = new CallbackDispatcher(0);
    public static final CallbackDispatcher SDK_FEATURE = new CallbackDispatcher(1);
    public static final CallbackDispatcher HELPER_FEATURE = new CallbackDispatcher(2);
    public static final CallbackDispatcher TRACKING_FEATURE = new CallbackDispatcher(3);
    public static final CallbackDispatcher MONITOR_FEATURE = new CallbackDispatcher(4);
    public static final CallbackDispatcher FAILURE_IGNORED = new CallbackDispatcher(5);
    public static final CallbackDispatcher JSON_READER = new CallbackDispatcher(6);
    public static final CallbackDispatcher ERROR_RETHROWER = new CallbackDispatcher(7);
    public static final CallbackDispatcher HEAD_RESULT = new CallbackDispatcher(8);
    public static final CallbackDispatcher TAIL_RESULT = new CallbackDispatcher(9);
    public static final CallbackDispatcher SOURCE_RESULT = new CallbackDispatcher(10);
    public static final CallbackDispatcher HANDLER_RESULT = new CallbackDispatcher(11);
    /**
     * Fixed at construction and the only field, so the shared static instances can serve any
     * number of callers.
     */
    public final int kind;

    public CallbackDispatcher(int n) {
        this.kind = n;
    }

    @Override
    public final void accept(Object object) {
        // Treats the consumed object as a Throwable and throws it unchanged. If the cast or the
        // not-null check fails instead, that failure is caught and rethrown the same way.
        try {
            Throwable throwable = (Throwable)object;
            Intrinsics.checkNotNullExpressionValue(throwable, "error");
            throw throwable;
        }
        catch (Throwable thrown) {
            // rethrow never returns normally; the throw here only satisfies Java's rules for a
            // method that must complete abruptly.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult)object;
        int n = SettingFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK, and any other result code does nothing. The log shows only
        // whether a value is stored: an empty string when absent, a fixed placeholder otherwise.
        if (result.getResultCode() == -1) {
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            String data = SharedPrefUtil.readString("PASSPORT_DATA_KEY");
            Log.e("test data", data == null ? "" : "<redacted>");
        }
    }

    @Override
    public final void onBooleanChanged(boolean bl2) {
        switch (this.kind) {
            // Kind 1 only ever turns the logger flag on; a false value leaves it as it was.
            case 1: {
                SdkLogger sdkLogger = SdkLogger.INSTANCE;
                if (bl2) {
                    SdkLogger.featureEnabled = true;
                }
                return;
            }
            case 2: {
                // Kind 2 acts only on true. It loads the feature config from the current app
                // settings, then marks the helper enabled if any config is set. A false value
                // changes nothing.
                if (bl2) {
                    LazyHelper lazyHelper = LazyHelper.INSTANCE;
                    if (!CrashGuard.isCrashing(LazyHelper.class)) {
                        try {
                            // The outer guard checks the class and the inner one the instance. A
                            // throwable from the settings lookup is reported against the instance,
                            // and the enabled check below still runs, so a config set earlier can
                            // still enable the helper.
                            if (!CrashGuard.isCrashing(lazyHelper)) {
                                try {
                                    SettingsManager settingsManager = SettingsManager.INSTANCE;
                                    SdkLogger sdkLogger = SdkLogger.INSTANCE;
                                    AppSettings appSettings = SettingsManager.getSettings(SdkLogger.getAppId(), false);
                                    if (appSettings != null) {
                                        LazyHelper.featureConfig = appSettings.featureConfig;
                                    }
                                }
                                catch (Throwable throwable) {
                                    CrashGuard.handleThrowable(throwable, lazyHelper);
                                }
                            }
                            if (LazyHelper.featureConfig != null) {
                                LazyHelper.enabled = true;
                            }
                        }
                        catch (Throwable throwable) {
                            CrashGuard.handleThrowable(throwable, LazyHelper.class);
                        }
                    }
                }
                return;
            }
            case 3: {
                // Kind 3 mirrors the boolean into the tracking flag in both directions, unlike
                // kinds 1 and 2, which only act on true.
                FeatureRegistry featureRegistry = FeatureRegistry.INSTANCE;
                if (bl2) {
                    TrackingState trackingState = TrackingState.INSTANCE;
                    if (!CrashGuard.isCrashing(TrackingState.class)) {
                        try {
                            TrackingState.enabled.set(true);
                        }
                        catch (Throwable throwable) {
                            CrashGuard.handleThrowable(throwable, TrackingState.class);
                        }
                    }
                } else {
                    TrackingState trackingState = TrackingState.INSTANCE;
                    if (!CrashGuard.isCrashing(TrackingState.class)) {
                        try {
                            TrackingState.enabled.set(false);
                        }
                        catch (Throwable throwable) {
                            CrashGuard.handleThrowable(throwable, TrackingState.class);
                        }
                    }
                }
                return;
            }
            default: {
                // Locking on the class together with getAndSet(true) makes the start one-shot.
                // Only the first true callback on any thread enables the monitor and schedules
                // polling; later calls find started already true and do nothing.
                if (bl2) {
                    MonitorStarter monitorStarter = MonitorStarter.INSTANCE;
                    Class<MonitorStarter> monitorClass = MonitorStarter.class;
                    synchronized (monitorClass) {
                        if (!CrashGuard.isCrashing(monitorClass)) {
                            try {
                                if (!MonitorStarter.started.getAndSet(true)) {
                                    SdkLogger sdkLogger = SdkLogger.INSTANCE;
                                    // Whether the monitor is enabled depends on the logger flag at
                                    // the moment of the first start. Polling is scheduled either
                                    // way.
                                    if (SdkLogger.isEnabled()) {
                                        MonitorStarter.enable();
                                    }
                                    PollingScheduler pollingScheduler = PollingScheduler.INSTANCE;
                                    if (!CrashGuard.isCrashing(PollingScheduler.class)) {
                                        try {
                                            // The poll task runs at once (0 ms delay) and then 500
                                            // ms after each run ends. With a fixed delay, a slow
                                            // run pushes later runs back instead of overlapping
                                            // them.
                                            PollingScheduler.executor.scheduleWithFixedDelay(PollingScheduler.pollTask, 0L, 500L, TimeUnit.MILLISECONDS);
                                        }
                                        catch (Throwable throwable) {
                                            CrashGuard.handleThrowable(throwable, PollingScheduler.class);
                                        }
                                    }
                                }
                            }
                            catch (Throwable throwable) {
                                CrashGuard.handleThrowable(throwable, monitorClass);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onError(Exception exception) {
    }

    @Override
    public final void onResult(Object object) {
        switch (this.kind) {
            case 8: {
                break;
            }
            case 9: {
                int code = Signals.Primary.CODE;
                break;
            }
            default: {
                int code = Signals.Secondary.CODE;
                return;
            }
        }
    }

    /**
     * The same for every kind: the reader goes straight to JsonParser.parse, and its result is
     * returned.
     */
    @Override
    public final Object readFrom(JsonReader jsonReader) {
        return JsonParser.parse(jsonReader);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
